/*
 * Shared base for the app's fragments. onAttach caches the hosting BaseActivity, a LayoutInflater
 * and a FragmentHost, checking the parent fragment before the activity. sendRequest sends
 * ApiRequests through RequestManager tagged with this fragment, and can show the activity's
 * progress first. onDestroy cancels the requests and callbacks registered under this fragment and
 * releases it from the application.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.RequestManager;
import im.velnetro.colorful.http.upload.CallbackRegistry;

public class BaseFragment extends Fragment {
    public BaseActivity activity;
    protected LayoutInflater inflater;
    public View contentView;

    /**
     * Stays null when neither the parent fragment nor the activity implements FragmentHost.
     */
    protected FragmentHost host;

    /**
     * setClass replaces any component already set in the intent, so only its extras and flags are
     * kept.
     */
    public void startActivityWithIntent(Activity activity, Class clazz,
                                        Intent intent) {
        intent.setClass(activity, clazz);
        startActivity(intent);
    }

    public void onRestoreArgs(Bundle bundle) {
    }

    /** The name the feed tabs and PollModuleFragment use for onRestoreArgs. */
    public void scheduleRefresh(Bundle bundle) {
        onRestoreArgs(bundle);
    }

    public void registerListener(com.lidroid.xutils.http.HttpHandler listener) {
        // Registered under this fragment, so CallbackRegistry.cancel in onDestroy drops it.
        CallbackRegistry.register(this, listener);
    }

    public void sendRequest(ApiRequest request) {
        sendRequest(request, true);
    }

    /**
     * Requires onAttach to have run, since the progress is shown on the cached activity.
     */
    public void sendRequest(ApiRequest request, boolean show) {
        if (show) {
            activity.showProgress();
        }
        RequestManager.execute(request, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Glide.with(this);
        // The hosting activity must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A parent fragment host wins over the activity, so nested fragments report to their
        // parent.
        if (this.getParentFragment() != null && this.getParentFragment() instanceof FragmentHost) {
            host = (FragmentHost)this.getParentFragment();

        } else if (activity instanceof FragmentHost) {
            host = (FragmentHost) activity;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the network requests and upload callbacks that sendRequest and registerListener
        // tied to this fragment.
        RequestManager.cancelRequest(this);
        CallbackRegistry.cancel(this);
        ColorfulApplication.from(getActivity()).release(this);
    }
}
