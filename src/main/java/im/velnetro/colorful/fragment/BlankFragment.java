/*
 * Fragment with no members of its own; everything comes from BaseFragment.
 */
package im.velnetro.colorful.fragment;

public class BlankFragment extends BaseFragment {
}
