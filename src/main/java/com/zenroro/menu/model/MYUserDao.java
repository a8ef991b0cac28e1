/*
 * Maps MYUser objects to rows of the MYUSER SQLite table for greenDAO, keyed by the string user
 * id. Several places describe one column layout: the Properties ordinals, the column order in
 * createTable, the 1-based parameter slots in both bindValues methods, and the cursor offsets in
 * readKey and both readEntity methods. Property n is SQL parameter n+1 and cursor column offset+n.
 * Writes go through bindValues and reads through readEntity, and the key methods return
 * getUser_id(). Adding, removing or reordering a column means editing all of these places
 * together, along with the MYUser constructor argument order.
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
 * DAO for table "MYUSER".
*/
public class MYUserDao extends AbstractDao<MYUser, String> {

    /**
     * Table name, also written literally and quoted in createTable and dropTable; all three must
     * agree.
     */
    public static final String TABLENAME = "MYUSER";

    /**
     * Properties of entity MYUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's position: it equals the cursor
         * offset and is one less than the bind slot. The true flag marks USER_ID as the primary
         * key, and the last argument is the SQL column name used when building queries.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property Auth_session = new Property(1, String.class, "auth_session", false, "AUTH_SESSION");
        public final static Property True_name = new Property(2, String.class, "true_name", false, "TRUE_NAME");
        public final static Property Cell_phone = new Property(3, String.class, "cell_phone", false, "CELL_PHONE");
        public final static Property Weixin_icon = new Property(4, String.class, "weixin_icon", false, "WEIXIN_ICON");
        public final static Property Weixin_nickname = new Property(5, String.class, "weixin_nickname", false, "WEIXIN_NICKNAME");
        /**
         * Declared as int, so this column and the other int properties are created NOT NULL and
         * are always bound, unlike the String ones.
         */
        public final static Property Identity_type = new Property(6, int.class, "identity_type", false, "IDENTITY_TYPE");
        public final static Property Create_time = new Property(7, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Join_time = new Property(8, String.class, "join_time", false, "JOIN_TIME");
        public final static Property Wholesale_type = new Property(9, int.class, "wholesale_type", false, "WHOLESALE_TYPE");
        public final static Property B2b_user_status = new Property(10, int.class, "b2b_user_status", false, "B2B_USER_STATUS");
        public final static Property B2b_identity_type = new Property(11, int.class, "b2b_identity_type", false, "B2B_IDENTITY_TYPE");
        public final static Property User_type = new Property(12, int.class, "user_type", false, "USER_TYPE");
        public final static Property User_block_name = new Property(13, String.class, "user_block_name", false, "USER_BLOCK_NAME");
        public final static Property User_block_bank_cart = new Property(14, String.class, "user_block_bank_cart", false, "USER_BLOCK_BANK_CART");
        public final static Property Star = new Property(15, String.class, "star", false, "STAR");
    }


    /**
     * Both constructors only forward to AbstractDao; the second also passes the DaoSession this
     * DAO belongs to.
     */
    public MYUserDao(DaoConfig config) {
        super(config);
    }
    
    public MYUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a user whose id is null or an id
        // already stored. The five int fields are INTEGER NOT NULL and every other column is
        // nullable TEXT. The trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"MYUSER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: user_id
                "\"AUTH_SESSION\" TEXT," + // 1: auth_session
                "\"TRUE_NAME\" TEXT," + // 2: true_name
                "\"CELL_PHONE\" TEXT," + // 3: cell_phone
                "\"WEIXIN_ICON\" TEXT," + // 4: weixin_icon
                "\"WEIXIN_NICKNAME\" TEXT," + // 5: weixin_nickname
                "\"IDENTITY_TYPE\" INTEGER NOT NULL ," + // 6: identity_type
                "\"CREATE_TIME\" TEXT," + // 7: create_time
                "\"JOIN_TIME\" TEXT," + // 8: join_time
                "\"WHOLESALE_TYPE\" INTEGER NOT NULL ," + // 9: wholesale_type
                "\"B2B_USER_STATUS\" INTEGER NOT NULL ," + // 10: b2b_user_status
                "\"B2B_IDENTITY_TYPE\" INTEGER NOT NULL ," + // 11: b2b_identity_type
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 12: user_type
                "\"USER_BLOCK_NAME\" TEXT," + // 13: user_block_name
                "\"USER_BLOCK_BANK_CART\" TEXT," + // 14: user_block_bank_cart
                "\"STAR\" TEXT);"); // 15: star
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table raises no error; all stored users
        // are removed with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MYUSER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Slot numbers are the ordinal plus one
     * because SQL parameters start at 1; for example identity_type, ordinal 6, goes to slot 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MYUser entity) {
        // Clearing first resets every slot to NULL. A null String field that is skipped below is
        // then written as NULL, rather than keeping a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        // Only non-null strings are bound; a null user_id leaves slot 1 NULL, which the NOT NULL
        // primary key rejects.
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String auth_session = entity.getAuth_session();
        if (auth_session != null) {
            stmt.bindString(2, auth_session);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(3, true_name);
        }
 
        String cell_phone = entity.getCell_phone();
        if (cell_phone != null) {
            stmt.bindString(4, cell_phone);
        }
 
        String weixin_icon = entity.getWeixin_icon();
        if (weixin_icon != null) {
            stmt.bindString(5, weixin_icon);
        }
 
        String weixin_nickname = entity.getWeixin_nickname();
        if (weixin_nickname != null) {
            stmt.bindString(6, weixin_nickname);
        }
        // Int fields need no null check; each is widened to long and bound, even when it is 0.
        stmt.bindLong(7, entity.getIdentity_type());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getWholesale_type());
        stmt.bindLong(11, entity.getB2b_user_status());
        stmt.bindLong(12, entity.getB2b_identity_type());
        stmt.bindLong(13, entity.getUser_type());
 
        String user_block_name = entity.getUser_block_name();
        if (user_block_name != null) {
            stmt.bindString(14, user_block_name);
        }
 
        String user_block_bank_cart = entity.getUser_block_bank_cart();
        if (user_block_bank_cart != null) {
            stmt.bindString(15, user_block_bank_cart);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(16, star);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type; the
     * two bodies must keep identical slot numbers and order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MYUser entity) {
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String auth_session = entity.getAuth_session();
        if (auth_session != null) {
            stmt.bindString(2, auth_session);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(3, true_name);
        }
 
        String cell_phone = entity.getCell_phone();
        if (cell_phone != null) {
            stmt.bindString(4, cell_phone);
        }
 
        String weixin_icon = entity.getWeixin_icon();
        if (weixin_icon != null) {
            stmt.bindString(5, weixin_icon);
        }
 
        String weixin_nickname = entity.getWeixin_nickname();
        if (weixin_nickname != null) {
            stmt.bindString(6, weixin_nickname);
        }
        stmt.bindLong(7, entity.getIdentity_type());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getWholesale_type());
        stmt.bindLong(11, entity.getB2b_user_status());
        stmt.bindLong(12, entity.getB2b_identity_type());
        stmt.bindLong(13, entity.getUser_type());
 
        String user_block_name = entity.getUser_block_name();
        if (user_block_name != null) {
            stmt.bindString(14, user_block_name);
        }
 
        String user_block_bank_cart = entity.getUser_block_bank_cart();
        if (user_block_bank_cart != null) {
            stmt.bindString(15, user_block_bank_cart);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(16, star);
        }
    }

    /**
     * The key is the first column of the entity's block, so with offset 3 the id is read from
     * cursor column 3; offset lets MYUSER columns start later in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MYUser readEntity(Cursor cursor, int offset) {
        // Builds a new MYUser from 16 consecutive columns starting at offset. String columns are
        // checked with isNull, so SQL NULL becomes Java null. Int columns are read directly with
        // getInt, matching their NOT NULL schema. The argument order must match the MYUser
        // constructor exactly, since swapping two String arguments would still compile.
        MYUser entity = new MYUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auth_session
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // true_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cell_phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weixin_icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weixin_nickname
            cursor.getInt(offset + 6), // identity_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // create_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // join_time
            cursor.getInt(offset + 9), // wholesale_type
            cursor.getInt(offset + 10), // b2b_user_status
            cursor.getInt(offset + 11), // b2b_identity_type
            cursor.getInt(offset + 12), // user_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_block_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_block_bank_cart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // star
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MYUser entity, int offset) {
        // Overwrites every field of an existing MYUser from the row, using the same offsets and
        // null handling as the constructor-based readEntity. The object keeps its identity while
        // its contents are refreshed.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuth_session(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrue_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCell_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeixin_icon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeixin_nickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentity_type(cursor.getInt(offset + 6));
        entity.setCreate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJoin_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWholesale_type(cursor.getInt(offset + 9));
        entity.setB2b_user_status(cursor.getInt(offset + 10));
        entity.setB2b_identity_type(cursor.getInt(offset + 11));
        entity.setUser_type(cursor.getInt(offset + 12));
        entity.setUser_block_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_block_bank_cart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStar(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MYUser entity, long rowId) {
        // The SQLite rowId is ignored because the key is the user_id the caller supplied, and
        // insert does not change it. The entity's own id is returned as its key.
        return entity.getUser_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MYUser entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MYUser entity) {
        // An entity counts as keyed only when user_id is non-null; an empty string still counts.
        return entity.getUser_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class modify MYUser objects that already exist, for example
        // through the three-argument readEntity.
        return true;
    }
    
}
