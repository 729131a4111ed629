/* Stand-in for xUtils 2 (com.lidroid.xutils.http.callback.RequestCallBack): the callback that
   HttpUtils calls on the main thread. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /** Bytes sent (isUploading) or received so far, out of total (-1 when unknown). */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Called instead of onSuccess/onFailure once the request is cancelled. */
    public void onCancelled() {
    }
}
