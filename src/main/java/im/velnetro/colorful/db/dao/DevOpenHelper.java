/*
 * Upgrades an existing database in version steps. Each block runs when the stored version is below
 * its target and the new version reaches it, so one call can apply several steps in a row. A step
 * either creates the tables introduced at that version or adds columns with ALTER TABLE, taking
 * the column names from the DAOs' Properties. Paired if/else-if blocks run only one branch: an
 * install from before a table existed gets the table created, and only installs that already had
 * the table get the later column.
 */
package im.velnetro.colorful.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** Applies the schema changes of each version step on upgrade. */
public class DevOpenHelper extends AbstractOpenHelper {
    
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                + " by dropping all tables");
        // Example: upgrading from 2 to 12 takes only the create branch. Upgrading from 4 to 12
        // skips it and runs the version-6 ALTER, since UPLOAD_VIDEO_TASK already exists at version
        // 4.
        if (oldVersion < 3 && newVersion >= 3) {
            UploadVideoTaskDao.createTable(db, false);
        }else if(oldVersion < 6 && newVersion >= 6){
            // ALTER TABLE ADD without a default leaves rows that are already stored with NULL in
            // the new column.
            db.execSQL("alter table UPLOAD_VIDEO_TASK add "+ UploadVideoTaskDao.Properties.AddedInVersion6.columnName +" TEXT");
        }
        if (oldVersion < 4 && newVersion >= 4) {
            CloudFileInfoDao.createTable(db, false);
            DocumentInfoDao.createTable(db, false);
        }
        if (oldVersion < 5 && newVersion >= 5) {
            db.execSQL("alter table ROLE_NEWS_COUNT add "+ RoleNewsCountDao.Properties.AddedInVersion5.columnName +" INTEGER");
        }
        // The same pairing applies here: below 7 the table is created, while exactly version 7
        // gets only the version-8 column.
        if (oldVersion < 7 && newVersion >= 7) {
            CycRecordInfoDao.createTable(db, false);
        }else if(oldVersion < 8 && newVersion >= 8){
            db.execSQL("alter table CYC_RECORD_INFO add "+ CycRecordInfoDao.Properties.AddedInVersion8.columnName +" LONG");
        }
        // Below 8 the four tables are created. From 8 to 10, HLSROOM instead gets three columns,
        // each defaulting to 0 so existing rows hold a value.
        if (oldVersion < 8 && newVersion >= 8) {
            LocalActivityInfoDao.createTable(db, false);
            CycHistoryInfoDao.createTable(db, false);
            HLSUploadTaskDao.createTable(db, false);
            HLSRoomDao.createTable(db, false);
        }else if(oldVersion < 11 && newVersion >= 11){
            db.execSQL("alter table HLSROOM add "+ HLSRoomDao.Properties.FirstAddedInVersion11.columnName +" LONG default 0");
            db.execSQL("alter table HLSROOM add "+ HLSRoomDao.Properties.SecondAddedInVersion11.columnName +" LONG default 0");
            db.execSQL("alter table HLSROOM add "+ HLSRoomDao.Properties.ThirdAddedInVersion11.columnName +" LONG default 0");
        }
        
        // LOCAL_MESSAGE_OBJ gains a column at 9 and another at 12, and an upgrade from 8 runs both
        // blocks.
        if (oldVersion < 9 && newVersion >= 9) {
            HistoryAccountDao.createTable(db, false);
            db.execSQL("alter table LOCAL_MESSAGE_OBJ add "+ LocalMessageObjDao.Properties.AddedInVersion9.columnName +" TEXT");
        }
        
        if (oldVersion < 10 && newVersion >= 10) {
            TopicListDao.createTable(db, false);
            TopicNotifyDao.createTable(db, false);
        }
        
        // This is the last step and matches SCHEMA_VERSION 12. A higher version needs a new block.
        if (oldVersion < 12 && newVersion >= 12) {
            ClubForbiddenDao.createTable(db, false);
            db.execSQL("alter table CONTACT add "+ ContactDao.Properties.AddedInVersion12.columnName +" TEXT");
            db.execSQL("alter table MESSAGE_CONVERSATION add "+ MessageConversationDao.Properties.AddedInVersion12.columnName +" TEXT");

            db.execSQL("alter table APPLY_FRIEND add "+ ApplyFriendDao.Properties.AddedInVersion12.columnName +" TEXT");
            db.execSQL("alter table LOCAL_MESSAGE_OBJ add "+ LocalMessageObjDao.Properties.AddedInVersion12.columnName +" TEXT");
        }

    }
}
