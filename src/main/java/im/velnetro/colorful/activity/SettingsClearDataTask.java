/*
 * Deletes all stored messages and then all conversations on a background thread, and tells the
 * activity only after both calls.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;

/**
 * Desc: 清除数据异步线程
 */
class SettingsClearDataTask extends AsyncTask<Object, Object, Object> {

    final SettingsClearDataClickListener clickListener;
    SettingsClearDataTask(SettingsClearDataClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    protected Object doInBackground(Object... params) {
        DbMessageManager.deleteMessages();
        DbConversationManager.deleteAllConversations();
        // Called from doInBackground, so onDataCleared runs on the worker thread rather than the
        // main thread.
        clickListener.activity.onDataCleared();
        return null;
    }
}
