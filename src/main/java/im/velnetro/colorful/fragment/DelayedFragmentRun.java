/*
 * Runnable that InformationFragment posts half a second after the current page's child attaches,
 * making that child restore with null arguments.
 */
package im.velnetro.colorful.fragment;

class DelayedFragmentRun implements Runnable {
    final InformationFragment fragment;
    final BaseFragment child;

    DelayedFragmentRun(InformationFragment fragment, BaseFragment child) {
        this.fragment = fragment;
        this.child = child;
    }

    @Override
    public void run() {
        child.onRestoreArgs(null);
    }
}
