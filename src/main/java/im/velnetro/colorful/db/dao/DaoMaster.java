/*
 * Holds the schema version, creates every entity table, and registers each DAO class so the
 * greenDAO base class keeps one DaoConfig per DAO in daoConfigMap. An open helper calls
 * createAllTables when the database is first created. A DaoMaster is then constructed over an open
 * SQLiteDatabase, and newSession hands out sessions that share that database and the configuration
 * map the constructor filled. The table list and the registration list name the same 33 DAOs in
 * the same order, and they have to be kept in step when an entity is added.
 */
package im.velnetro.colorful.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * AbstractOpenHelper passes this to SQLiteOpenHelper. Raising it makes Android call onUpgrade
     * on databases stored at a lower version, so each increase needs a matching step in
     * DevOpenHelper, whose highest step is 12.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, each CREATE TABLE fails if its table already exists, so this
        // path fits only an empty database. Passing true makes it skip tables that are already
        // there.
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
     * Each registration adds a DaoConfig for that DAO class. A DAO added to the schema needs both
     * a createTable call above and a registration here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocalArticleDao.class);
        registerDaoClass(LocalClubDao.class);
        registerDaoClass(LocalClubMemberDao.class);
        registerDaoClass(LocalCollectDao.class);
        registerDaoClass(LocalFeedDao.class);
        registerDaoClass(LocalGroupChatInfoDao.class);
        registerDaoClass(LocalMessageObjDao.class);
        registerDaoClass(LocalRoleProfileDao.class);
        registerDaoClass(LocalUserRoleDao.class);
        registerDaoClass(MessageConversationDao.class);
        registerDaoClass(ApplyFriendDao.class);
        registerDaoClass(ServerUrlLocalPathRelationshipDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(FeedNotifyBeanDao.class);
        registerDaoClass(GroupChatListItemDao.class);
        registerDaoClass(PhoneContactDao.class);
        registerDaoClass(LocalArticleBannerDao.class);
        registerDaoClass(LocalAvatarDao.class);
        registerDaoClass(CommentCacheDao.class);
        registerDaoClass(ArticleCommentNotifyDao.class);
        registerDaoClass(UploadVideoTaskDao.class);
        registerDaoClass(DocumentInfoDao.class);
        registerDaoClass(CloudFileInfoDao.class);
        registerDaoClass(RoleNewsCountDao.class);
        registerDaoClass(CycRecordInfoDao.class);
        registerDaoClass(LocalActivityInfoDao.class);
        registerDaoClass(CycHistoryInfoDao.class);
        registerDaoClass(HLSUploadTaskDao.class);
        registerDaoClass(HLSRoomDao.class);
        registerDaoClass(TopicListDao.class);
        registerDaoClass(HistoryAccountDao.class);
        registerDaoClass(TopicNotifyDao.class);
        registerDaoClass(ClubForbiddenDao.class);
    }
    
    /**
     * IdentityScopeType.Session makes greenDAO cache loaded entities by key within the session, so
     * loading the same key again returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope. For example, IdentityScopeType.None builds a fresh entity
     * object on every load instead of reusing cached ones.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
