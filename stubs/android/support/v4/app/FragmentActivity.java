/* Stand-in for the Android support library (android.support.v4.app.FragmentActivity): an activity
 * whose fragment manager (FragmentManagerImpl) follows its lifecycle, which builds <fragment> tags of its layouts and
 * routes results of fragments' startActivityForResult back to them. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * Fragments are never restored from savedInstanceState here; the support library's
 * FragmentActivity rebuilds its fragments from the saved state.
 */
public class FragmentActivity extends Activity {
    /** android:name, android:id, android:tag of a <fragment> tag (ascending attr ids). */
    private static final int[] FRAGMENT_ATTRS = {
            android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    private final FragmentManagerImpl mFragments = new FragmentManagerImpl(this, null);
    private final SparseArray<Fragment> mPendingFragmentResults = new SparseArray<>();
    private int mNextRequestIndex;
    private boolean mFragmentsActivityCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is not handed on, so fragments always start fresh, whereas the support
        // library restores the fragments saved in that bundle.
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mFragmentsActivityCreated) {
            mFragmentsActivityCreated = true;
            mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    /** Request codes with a fragment index in the upper 16 bits go to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int requestIndex = requestCode >> 16;
        if (requestIndex != 0) {
            Fragment f = mPendingFragmentResults.get(requestIndex - 1);
            mPendingFragmentResults.remove(requestIndex - 1);
            if (f != null && f.mHost == this) {
                f.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int requestIndex = mNextRequestIndex;
        // The next index is taken without checking whether it is still pending. The support
        // library skips indexes in use and throws when too many results are pending.
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        mPendingFragmentResults.put(requestIndex, fragment);
        startActivityForResult(intent, ((requestIndex + 1) << 16) + (requestCode & 0xffff));
    }

    /** Builds a <fragment> tag met while inflating this activity's layouts. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String fname = attrs.getAttributeValue(null, "class");
        TypedArray a = context.obtainStyledAttributes(attrs, FRAGMENT_ATTRS);
        if (fname == null) {
            fname = a.getString(0);
        }
        int id = a.getResourceId(1, View.NO_ID);
        String tag = a.getString(2);
        a.recycle();
        // No check that the tag has an android:id, an android:tag or a parent with an id; the
        // support library throws IllegalArgumentException when all three are missing.
        int containerId = parent != null ? parent.getId() : 0;
        Fragment f = id != View.NO_ID ? mFragments.findFragmentById(id) : null;
        if (f == null && tag != null) {
            f = mFragments.findFragmentByTag(tag);
        }
        if (f == null) {
            try {
                f = (Fragment) context.getClassLoader().loadClass(fname).getConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Unable to instantiate fragment " + fname, e);
            }
            f.mFromLayout = true;
            f.mFragmentId = id != View.NO_ID ? id : containerId;
            f.mContainerId = containerId;
            f.mTag = tag;
            mFragments.addFragment(f);
        }
        if (f.mView == null) {
            throw new IllegalStateException("Fragment " + fname + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.mView.setId(id);
        }
        if (f.mView.getTag() == null) {
            f.mView.setTag(tag);
        }
        return f.mView;
    }
}
