/*
 * The base success listener. Volley hands it the parsed answer, onResponse hides a BaseActivity's
 * overlay, and subclasses call super first and then read the answer.
 */
package im.velnetro.colorful.net;

import android.content.Context;

import com.android.volley.Response;

import im.velnetro.colorful.activity.BaseActivity;

/**
 * Success listener of a call: hides the screen's progress overlay; subclasses read the answer.
 */
public class ApiResponseListener<T> implements Response.Listener<T> {
    protected final Context context;

    public ApiResponseListener(Context context) {
        this.context = context;
    }

    /**
     * The flag is the sender's showProgress choice; the overlay is hidden either way, as any work
     * that follows shows its own.
     */
    public ApiResponseListener(Context context, boolean showProgress) {
        this(context);
    }

    @Override
    public void onResponse(T response) {
        // Any other context, such as the application context, has no overlay to hide, and nothing
        // happens.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgress();
        }
    }
}
