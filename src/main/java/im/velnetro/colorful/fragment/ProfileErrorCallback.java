/*
 * Handles an error on the profile request. After NetworkErrorCallback's own handling, it calls the
 * fragment's onLoadFailed().
 */
package im.velnetro.colorful.fragment;

import com.android.volley.VolleyError;

/** The personal page's profile failed to load: the retry view shows (see RetryClickListener). */
class ProfileErrorCallback extends NetworkErrorCallback {

    ProfileErrorCallback(DataListFragment fragment) {
        // The activity is read here, so the callback must be built while the fragment is attached.
        super(fragment, fragment.getActivity());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        fragment.onLoadFailed();
    }
}
