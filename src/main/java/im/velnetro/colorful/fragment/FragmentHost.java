/*
 * Implemented by a parent fragment or activity that BaseFragment.onAttach stores as host.
 */
package im.velnetro.colorful.fragment;

public interface FragmentHost {
    public void onChildAttached(BaseFragment childFragment);
}
