/* Stand-in for the Android support library's fragment manager
 * (android.support.v4.app.FragmentManagerImpl). It keeps its fragments
 * at the state of its host (the activity, or the parent fragment for a child manager) and puts
 * their views into the container views found there. */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManagerImpl extends FragmentManager {
    /** Every fragment this manager holds, attached or detached, in the order added. */
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final FragmentActivity mHost;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;

    FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Override
    public Fragment findFragmentById(int id) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (f.mFragmentId == id && !f.mDetached) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (mActive.get(i).mFragmentId == id) {
                return mActive.get(i);
            }
        }
        return null;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    void addFragment(Fragment f) {
        if (mActive.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        mActive.add(f);
        f.mAdded = true;
        f.mDetached = false;
        moveToState(f);
    }

    void removeFragment(Fragment f) {
        if (!mActive.remove(f)) {
            return;
        }
        f.mAdded = false;
        moveToState(f, Fragment.INITIALIZING);
        f.mDetached = false;
        f.mFromLayout = false;
        f.mFragmentId = 0;
        f.mContainerId = 0;
        f.mTag = null;
    }

    void detachFragment(Fragment f) {
        if (!f.mDetached && mActive.contains(f)) {
            f.mDetached = true;
            moveToState(f);
        }
    }

    void attachFragment(Fragment f) {
        if (f.mDetached && mActive.contains(f)) {
            f.mDetached = false;
            moveToState(f);
        }
    }

    /** Moves every fragment to the new host state; fragments added meanwhile follow it too. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f);
        }
        if (state == Fragment.INITIALIZING) {
            mActive.clear();
        }
    }

    void moveToState(Fragment f) {
        int target = mCurState;
        if (f.mDetached && target > Fragment.CREATED) {
            target = Fragment.CREATED;
        }
        moveToState(f, target);
    }

    /**
     * All steps run at once and in order. Hidden and retained fragments are not handled, since
     * this stub has neither hide nor setRetainInstance, unlike the support library.
     */
    private void moveToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState == Fragment.INITIALIZING) {
                f.performAttach(mHost, this, mParent);
                f.performCreate();
                if (f.mFromLayout) {
                    f.performCreateView(null);
                }
            }
            if (f.mState == Fragment.CREATED && newState > Fragment.CREATED) {
                if (!f.mFromLayout) {
                    f.performCreateView(findContainer(f));
                }
                f.performActivityCreated();
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState > Fragment.ACTIVITY_CREATED) {
                f.performStart();
            }
            if (f.mState == Fragment.STARTED && newState > Fragment.STARTED) {
                f.performResume();
            }
        } else if (f.mState > newState) {
            if (f.mState == Fragment.RESUMED && newState < Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState == Fragment.STARTED && newState < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState < Fragment.ACTIVITY_CREATED) {
                f.performDestroyView();
            }
            if (f.mState == Fragment.CREATED && newState < Fragment.CREATED) {
                f.performDestroy();
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View v;
        if (mParent != null) {
            v = mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null;
        } else {
            v = mHost.findViewById(f.mContainerId);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        }
        return (ViewGroup) v;
    }
}
