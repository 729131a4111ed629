/*
 * Holds one DAO object per table and hands the same instances out through getters. The constructor
 * builds every DAO from the DaoConfig found in daoConfigMap under that DAO's class, and passes the
 * session itself, so each DAO is linked to the session that created it. All fields are final and
 * assigned once in the constructor, so a session never swaps its DAOs. Code that needs a table
 * obtains the session first and then calls the matching getter.
 */
package im.velnetro.colorful.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database, made from the configs DaoMaster registered. Only the DAOs the app
 * reads and writes have a getter; the other tables are only created and upgraded.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is assigned exactly once in the constructor and never reassigned, so every getter
     * call on one session returns the same DAO instance.
     */
    private final LocalArticleDao localArticleDao;
    private final LocalClubDao localClubDao;
    private final LocalClubMemberDao localClubMemberDao;
    private final LocalCollectDao localCollectDao;
    private final LocalFeedDao localFeedDao;
    private final LocalGroupChatInfoDao localGroupChatInfoDao;
    private final LocalMessageObjDao localMessageObjDao;
    private final LocalRoleProfileDao localRoleProfileDao;
    private final MessageConversationDao messageConversationDao;
    private final ApplyFriendDao applyFriendDao;
    private final ServerUrlLocalPathRelationshipDao serverUrlLocalPathRelationshipDao;
    private final ContactDao contactDao;
    private final FeedNotifyBeanDao feedNotifyBeanDao;
    private final GroupChatListItemDao groupChatListItemDao;
    private final PhoneContactDao phoneContactDao;
    private final LocalArticleBannerDao localArticleBannerDao;
    private final LocalAvatarDao localAvatarDao;
    private final CommentCacheDao commentCacheDao;
    private final ArticleCommentNotifyDao articleCommentNotifyDao;
    private final UploadVideoTaskDao uploadVideoTaskDao;
    private final CloudFileInfoDao cloudFileInfoDao;
    private final TopicListDao topicListDao;
    private final HistoryAccountDao historyAccountDao;
    private final TopicNotifyDao topicNotifyDao;
    private final ClubForbiddenDao clubForbiddenDao;

    /**
     * daoConfigMap is keyed by DAO class. Every lookup below uses the DAO's own class, so a config
     * registered under any other class key would not reach that DAO.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The database handle goes to the superclass before any DAO is created, so the session is
        // set up by the time `this` is handed to each constructor.
        super(db);
        // Every DAO receives `this`, so all of them belong to this one session. The order of these
        // lines does not matter, because no constructor call here reads another DAO field.
        localArticleDao = new LocalArticleDao(daoConfigMap.get(LocalArticleDao.class), this);
        localClubDao = new LocalClubDao(daoConfigMap.get(LocalClubDao.class), this);
        localClubMemberDao = new LocalClubMemberDao(daoConfigMap.get(LocalClubMemberDao.class), this);
        localCollectDao = new LocalCollectDao(daoConfigMap.get(LocalCollectDao.class), this);
        localFeedDao = new LocalFeedDao(daoConfigMap.get(LocalFeedDao.class), this);
        localGroupChatInfoDao = new LocalGroupChatInfoDao(daoConfigMap.get(LocalGroupChatInfoDao.class), this);
        localMessageObjDao = new LocalMessageObjDao(daoConfigMap.get(LocalMessageObjDao.class), this);
        localRoleProfileDao = new LocalRoleProfileDao(daoConfigMap.get(LocalRoleProfileDao.class), this);
        messageConversationDao = new MessageConversationDao(daoConfigMap.get(MessageConversationDao.class), this);
        applyFriendDao = new ApplyFriendDao(daoConfigMap.get(ApplyFriendDao.class), this);
        serverUrlLocalPathRelationshipDao = new ServerUrlLocalPathRelationshipDao(daoConfigMap.get(ServerUrlLocalPathRelationshipDao.class), this);
        // ContactDao is one of the DAOs shown in full. Its config comes from the ContactDao.class
        // entry, and its constructor only passes config and session on to its superclass.
        contactDao = new ContactDao(daoConfigMap.get(ContactDao.class), this);
        feedNotifyBeanDao = new FeedNotifyBeanDao(daoConfigMap.get(FeedNotifyBeanDao.class), this);
        groupChatListItemDao = new GroupChatListItemDao(daoConfigMap.get(GroupChatListItemDao.class), this);
        phoneContactDao = new PhoneContactDao(daoConfigMap.get(PhoneContactDao.class), this);
        localArticleBannerDao = new LocalArticleBannerDao(daoConfigMap.get(LocalArticleBannerDao.class), this);
        localAvatarDao = new LocalAvatarDao(daoConfigMap.get(LocalAvatarDao.class), this);
        // CommentCacheDao is built the same way, from the entry under CommentCacheDao.class.
        commentCacheDao = new CommentCacheDao(daoConfigMap.get(CommentCacheDao.class), this);
        articleCommentNotifyDao = new ArticleCommentNotifyDao(daoConfigMap.get(ArticleCommentNotifyDao.class), this);
        uploadVideoTaskDao = new UploadVideoTaskDao(daoConfigMap.get(UploadVideoTaskDao.class), this);
        cloudFileInfoDao = new CloudFileInfoDao(daoConfigMap.get(CloudFileInfoDao.class), this);
        topicListDao = new TopicListDao(daoConfigMap.get(TopicListDao.class), this);
        historyAccountDao = new HistoryAccountDao(daoConfigMap.get(HistoryAccountDao.class), this);
        topicNotifyDao = new TopicNotifyDao(daoConfigMap.get(TopicNotifyDao.class), this);
        clubForbiddenDao = new ClubForbiddenDao(daoConfigMap.get(ClubForbiddenDao.class), this);
    }

    /**
     * Getters return the field with no lazy creation, so a DAO is available as soon as the
     * constructor has finished.
     */
    public LocalArticleDao getLocalArticleDao() {
        return localArticleDao;
    }

    public LocalClubDao getLocalClubDao() {
        return localClubDao;
    }

    public LocalClubMemberDao getLocalClubMemberDao() {
        return localClubMemberDao;
    }

    public LocalCollectDao getLocalCollectDao() {
        return localCollectDao;
    }

    public LocalFeedDao getLocalFeedDao() {
        return localFeedDao;
    }

    public LocalGroupChatInfoDao getLocalGroupChatInfoDao() {
        return localGroupChatInfoDao;
    }

    public LocalMessageObjDao getLocalMessageObjDao() {
        return localMessageObjDao;
    }

    public LocalRoleProfileDao getLocalRoleProfileDao() {
        return localRoleProfileDao;
    }

    public MessageConversationDao getMessageConversationDao() {
        return messageConversationDao;
    }

    public ApplyFriendDao getApplyFriendDao() {
        return applyFriendDao;
    }

    public ServerUrlLocalPathRelationshipDao getServerUrlLocalPathRelationshipDao() {
        return serverUrlLocalPathRelationshipDao;
    }

    /**
     * Returns the ContactDao for the CONTACT table. Its key is autoID, not the contact's id field.
     */
    public ContactDao getContactDao() {
        return contactDao;
    }

    /**
     * Returns the FeedNotifyBeanDao for the FEED_NOTIFY_BEAN table.
     */
    public FeedNotifyBeanDao getFeedNotifyBeanDao() {
        return feedNotifyBeanDao;
    }

    /**
     * Returns the GroupChatListItemDao, the one DAO shown here whose key is a String rather than a
     * Long.
     */
    public GroupChatListItemDao getGroupChatListItemDao() {
        return groupChatListItemDao;
    }

    public PhoneContactDao getPhoneContactDao() {
        return phoneContactDao;
    }

    public LocalArticleBannerDao getLocalArticleBannerDao() {
        return localArticleBannerDao;
    }

    public LocalAvatarDao getLocalAvatarDao() {
        return localAvatarDao;
    }

    /**
     * Returns the CommentCacheDao for the COMMENT_CACHE table.
     */
    public CommentCacheDao getCommentCacheDao() {
        return commentCacheDao;
    }

    public ArticleCommentNotifyDao getArticleCommentNotifyDao() {
        return articleCommentNotifyDao;
    }

    public UploadVideoTaskDao getUploadVideoTaskDao() {
        return uploadVideoTaskDao;
    }

    public CloudFileInfoDao getCloudFileInfoDao() {
        return cloudFileInfoDao;
    }

    public TopicListDao getTopicListDao() {
        return topicListDao;
    }

    public HistoryAccountDao getHistoryAccountDao() {
        return historyAccountDao;
    }

    public TopicNotifyDao getTopicNotifyDao() {
        return topicNotifyDao;
    }

    public ClubForbiddenDao getClubForbiddenDao() {
        return clubForbiddenDao;
    }
}
