/* Stand-in for QQ Connect (com.tencent.tauth.IUiListener): the result listener of a QQ sign-in or
   share. Nothing in the stand-in calls it; QQ itself can't be reached. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
