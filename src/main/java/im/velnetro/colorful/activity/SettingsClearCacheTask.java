/*
 * Clears the image, voice and video caches in turn off the main thread, then asks the activity to
 * recompute the cache size from the emptied caches.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

/**
 * Desc: 清除缓存异步线程
 */
class SettingsClearCacheTask extends AsyncTask<Object, Object, Object> {

    final SettingsClearCacheClickListener cacheClickListener;
    SettingsClearCacheTask(SettingsClearCacheClickListener cacheClickListener){
        this.cacheClickListener = cacheClickListener;
    }
    @Override
    protected Object doInBackground(Object... params) {
        cacheClickListener.activity.clearImageCache();
        cacheClickListener.activity.clearVoiceCache();
        cacheClickListener.activity.clearVideoCache();
        cacheClickListener.activity.updateCacheSize();
        return null;
    }
}
