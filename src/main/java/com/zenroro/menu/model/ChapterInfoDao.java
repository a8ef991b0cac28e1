/*
 * Maps ChapterInfo objects to rows of the CHAPTER_INFO table for greenDAO: static methods create
 * or drop the table, writes bind the nine fields to statement parameters, and reads rebuild
 * objects by column position. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets all follow one order, with the string content_id as primary key.
 * DaoSession builds each instance from its cloned DaoConfig and passes itself in.
 */
package com.zenroro.menu.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER_INFO".
*/
public class ChapterInfoDao extends AbstractDao<ChapterInfo, String> {

    /**
     * The name also appears, quoted, inside createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "CHAPTER_INFO";

    /**
     * Properties of entity ChapterInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity uses for that column; only Content_id
         * is flagged as the primary key.
         */
        public final static Property CreateTime = new Property(0, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property IsNew = new Property(2, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
        public final static Property OrderNum = new Property(5, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property IsHaveContent = new Property(7, boolean.class, "isHaveContent", false, "IS_HAVE_CONTENT");
        public final static Property Content_id = new Property(8, String.class, "content_id", true, "CONTENT_ID");
    }


    /**
     * Builds the DAO from a config alone, with no DaoSession attached.
     */
    public ChapterInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, passing its cloned config and itself.
     */
    public ChapterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint, CREATE TABLE fails if the table exists; IF NOT EXISTS leaves
        // an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL INTEGER columns, String fields nullable TEXT columns,
        // and CONTENT_ID the TEXT primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_INFO\" (" + //
                "\"CREATE_TIME\" TEXT," + // 0: createTime
                "\"DOWNLOAD_URL\" TEXT," + // 1: downloadUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 2: isNew
                "\"NAME\" TEXT," + // 3: name
                "\"NUM\" INTEGER NOT NULL ," + // 4: num
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 5: orderNum
                "\"CONTENT\" TEXT," + // 6: content
                "\"IS_HAVE_CONTENT\" INTEGER NOT NULL ," + // 7: isHaveContent
                "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE );"); // 8: content_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterInfo entity) {
        // Clearing first matters because a statement can be reused: a null field skips its bind,
        // so its slot must already be empty, which SQLite stores as NULL.
        stmt.clearBindings();
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(1, createTime);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
        // Bind indexes start at 1, so each is the Property ordinal plus one; booleans are written
        // as 1 or 0.
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getOrderNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getIsHaveContent() ? 1L: 0L);
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(9, content_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterInfo entity) {
        // Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement; both
        // must change together when a field changes.
        stmt.clearBindings();
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(1, createTime);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getOrderNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getIsHaveContent() ? 1L: 0L);
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(9, content_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // content_id is the ninth column, so the key sits at offset plus 8; a NULL cell yields a
        // null key.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterInfo entity, long rowId) {
        // The key is the text content_id set on the entity, so the SQLite row ID is ignored; this
        // returns null when content_id was never set.
        return entity.getContent_id();
    }
    
    @Override
    public String getKey(ChapterInfo entity) {
        // Returns null for a null entity instead of reading from it.
        if(entity != null) {
            return entity.getContent_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterInfo entity) {
        // An entity counts as keyed only once content_id is non-null.
        return entity.getContent_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ChapterInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's nine columns begin, so a plain query
        // reads from offset 0; boolean columns are read as short and count as true when non-zero.
        ChapterInfo entity = new ChapterInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.getShort(offset + 2) != 0, // isNew
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // num
            cursor.getInt(offset + 5), // orderNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0, // isHaveContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterInfo entity, int offset) {
        // Overwrites every field of an existing object, content_id included, with the same offsets
        // and null rules as the constructor path.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNew(cursor.getShort(offset + 2) != 0);
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
        entity.setOrderNum(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsHaveContent(cursor.getShort(offset + 7) != 0);
        entity.setContent_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
}
