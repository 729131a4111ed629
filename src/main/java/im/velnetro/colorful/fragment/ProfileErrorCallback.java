package im.velnetro.colorful.fragment;

import com.a.a.ae;

/** The personal page's profile failed to load: the retry view shows (see RetryClickListener). */
class ProfileErrorCallback extends NetworkErrorCallback {

    ProfileErrorCallback(DataListFragment fragment) {
        super(fragment, fragment.getActivity());
    }

    @Override
    public void onErrorResponse(ae error) {
        super.onErrorResponse(error);
        fragment.onLoadFailed();
    }
}
