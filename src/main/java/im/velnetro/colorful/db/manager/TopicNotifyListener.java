package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.db.bean.TopicNotify;

/**
 * 社交圈通知监听器
 */
public interface TopicNotifyListener {
    /**
     * 当数据库中出现新的社交圈通知时候，通知监听器
     *
     * @param notify 社交圈通知
     */
    void onTopicNotify(TopicNotify notify);
}
