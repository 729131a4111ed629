/* Stand-in for xUtils 2 (com.lidroid.xutils): d_2 is the obfuscated RequestCallBack; a(h) is
   onSuccess, a(b_2, String) onFailure, a(long, long, boolean) onLoading and c() onCancelled. It
   extends the real-named RequestCallBack and routes those calls to its own names. */
package com.lidroid.xutils.c.a;

import com.lidroid.xutils.b.b_2;
import com.lidroid.xutils.c.h;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class d_2<T> extends RequestCallBack<T> {

    /** onSuccess */
    public abstract void a(h<T> responseInfo);

    /** onFailure */
    public abstract void a(b_2 error, String msg);

    /** onLoading */
    public void a(long total, long current, boolean isUploading) {
    }

    /** onCancelled */
    public void c() {
    }

    @Override
    public final void onSuccess(ResponseInfo<T> responseInfo) {
        a(responseInfo);
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        a(error, msg);
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        a(total, current, isUploading);
    }

    @Override
    public final void onCancelled() {
        c();
    }
}
