package im.velnetro.colorful.db.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends b.a.a.b_2 {
    /**
     * This is passed to SQLiteOpenHelper through AbstractOpenHelper. Raising it makes existing
     * databases run DevOpenHelper.onUpgrade from their stored version, so each schema change needs
     * a matching step there.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LocalArticleDao.createTable(db, ifNotExists);
        LocalClubDao.createTable(db, ifNotExists);
        LocalClubMemberDao.createTable(db, ifNotExists);
        LocalCollectDao.createTable(db, ifNotExists);
        LocalFeedDao.createTable(db, ifNotExists);
        LocalGroupChatInfoDao.createTable(db, ifNotExists);
        LocalMessageObjDao.createTable(db, ifNotExists);
        LocalRoleProfileDao.createTable(db, ifNotExists);
        LocalUserRoleDao.createTable(db, ifNotExists);
        MessageConversationDao.createTable(db, ifNotExists);
        ApplyFriendDao.createTable(db, ifNotExists);
        ServerUrlLocalPathRelationshipDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        FeedNotifyBeanDao.createTable(db, ifNotExists);
        GroupChatListItemDao.createTable(db, ifNotExists);
        PhoneContactDao.createTable(db, ifNotExists);
        LocalArticleBannerDao.createTable(db, ifNotExists);
        LocalAvatarDao.createTable(db, ifNotExists);
        CommentCacheDao.createTable(db, ifNotExists);
        ArticleCommentNotifyDao.createTable(db, ifNotExists);
        UploadVideoTaskDao.createTable(db, ifNotExists);
        DocumentInfoDao.createTable(db, ifNotExists);
        CloudFileInfoDao.createTable(db, ifNotExists);
        RoleNewsCountDao.createTable(db, ifNotExists);
        CycRecordInfoDao.createTable(db, ifNotExists);
        LocalActivityInfoDao.createTable(db, ifNotExists);
        CycHistoryInfoDao.createTable(db, ifNotExists);
        HLSUploadTaskDao.createTable(db, ifNotExists);
        HLSRoomDao.createTable(db, ifNotExists);
        TopicListDao.createTable(db, ifNotExists);
        HistoryAccountDao.createTable(db, ifNotExists);
        TopicNotifyDao.createTable(db, ifNotExists);
        ClubForbiddenDao.createTable(db, ifNotExists);
    }
    
    /**
     * Registers the same DAO classes as createAllTables, in the same order.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        a(LocalArticleDao.class);
        a(LocalClubDao.class);
        a(LocalClubMemberDao.class);
        a(LocalCollectDao.class);
        a(LocalFeedDao.class);
        a(LocalGroupChatInfoDao.class);
        a(LocalMessageObjDao.class);
        a(LocalRoleProfileDao.class);
        a(LocalUserRoleDao.class);
        a(MessageConversationDao.class);
        a(ApplyFriendDao.class);
        a(ServerUrlLocalPathRelationshipDao.class);
        a(ContactDao.class);
        a(FeedNotifyBeanDao.class);
        a(GroupChatListItemDao.class);
        a(PhoneContactDao.class);
        a(LocalArticleBannerDao.class);
        a(LocalAvatarDao.class);
        a(CommentCacheDao.class);
        a(ArticleCommentNotifyDao.class);
        a(UploadVideoTaskDao.class);
        a(DocumentInfoDao.class);
        a(CloudFileInfoDao.class);
        a(RoleNewsCountDao.class);
        a(CycRecordInfoDao.class);
        a(LocalActivityInfoDao.class);
        a(CycHistoryInfoDao.class);
        a(HLSUploadTaskDao.class);
        a(HLSRoomDao.class);
        a(TopicListDao.class);
        a(HistoryAccountDao.class);
        a(TopicNotifyDao.class);
        a(ClubForbiddenDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(a, b.a.a.a.d_2.Session, c);
    }
    
}
