/* Stand-in for the Android support library's FragmentTransaction
 * (android.support.v4.app.FragmentTransaction). Operations are recorded and run in order when the
 * transaction is committed. */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;
    private static final int OP_DETACH = 4;
    private static final int OP_ATTACH = 5;

    private final FragmentManagerImpl mManager;
    private final ArrayList<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManagerImpl manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, 0, fragment, null);
    }

    /** Commits: this stand-in runs the operations at once. */
    public int commit() {
        commitNow();
        return -1;
    }

    /** A fragment without a view (as Glide's request-manager fragment). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public int commitAllowingStateLoss() {
        // Same as commit, since commit here never checks for saved state. In the support library,
        // commit throws after the host's state is saved, and only this variant skips that check.
        return commit();
    }

    /**
     * Package-private here but public in the support library, so code outside this package can
     * call neither this overload nor detach or attach.
     */
    FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, fragment, tag);
    }

    FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, 0, fragment, null);
    }

    FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, 0, fragment, null);
    }

    void commitNow() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        for (Object[] o : mOps) {
            int cmd = (Integer) o[0];
            int containerId = (Integer) o[1];
            Fragment f = (Fragment) o[2];
            String tag = (String) o[3];
            switch (cmd) {
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mActive)) {
                        if (old != f && old.mContainerId == containerId) {
                            mManager.removeFragment(old);
                        }
                    }
                    if (mManager.mActive.contains(f)) {
                        break;
                    }
                    // fall through: the new fragment is added
                case OP_ADD:
                    // A tag or container differing from the fragment's earlier one is overwritten;
                    // the support library throws IllegalStateException instead.
                    if (tag != null) {
                        f.mTag = tag;
                    }
                    f.mContainerId = containerId;
                    f.mFragmentId = containerId;
                    mManager.addFragment(f);
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(f);
                    break;
                case OP_DETACH:
                    mManager.detachFragment(f);
                    break;
                case OP_ATTACH:
                    mManager.attachFragment(f);
                    break;
            }
        }
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment f, String tag) {
        mOps.add(new Object[] {cmd, containerId, f, tag});
        return this;
    }
}
