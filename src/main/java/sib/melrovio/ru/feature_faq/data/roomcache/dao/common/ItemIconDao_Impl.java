/*
 * Stores and reads ITEM_ICONS rows of entityId, src and tint for ItemIconEntity through Room. The
 * constructor builds three statement adapters once, all on the shared RoomDatabase: a replacing
 * insert used for lists, an aborting insert used for a single entity that also returns the row id,
 * and a delete keyed on entityId. Every write runs in its own transaction. Both reads look up
 * cursor columns by name and close the cursor before releasing their pooled statement.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao.common;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemIconDao_Impl implements ItemIconDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemIconEntity> __insertionAdapterOfItemIconEntity;

  private final EntityInsertionAdapter<ItemIconEntity> __insertionAdapterOfItemIconEntity_1;

  private final EntityDeletionOrUpdateAdapter<ItemIconEntity> __deletionAdapterOfItemIconEntity;

  public ItemIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemIconEntity = new EntityInsertionAdapter<ItemIconEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE a row whose entityId already exists is overwritten, and nullif
        // turns an entityId of 0 into NULL, so an entity (0, "a.png", null) is written with a NULL
        // key rather than 0.
        return "INSERT OR REPLACE INTO `ITEM_ICONS` (`entityId`,`src`,`tint`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemIconEntity value) {
        bindItemIcon(stmt, value);
      }
    };
    this.__insertionAdapterOfItemIconEntity_1 = new EntityInsertionAdapter<ItemIconEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the list insert, but a clash on an existing key makes SQLite
        // abort the statement and throw instead of replacing the row.
        return "INSERT OR ABORT INTO `ITEM_ICONS` (`entityId`,`src`,`tint`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemIconEntity value) {
        bindItemIcon(stmt, value);
      }
    };
    this.__deletionAdapterOfItemIconEntity = new EntityDeletionOrUpdateAdapter<ItemIconEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ITEM_ICONS` WHERE `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemIconEntity value) {
        // Only entityId is bound, so src and tint play no part in deciding which row is deleted.
        stmt.bindLong(1, value.getEntityId());
      }
    };
  }

  // Both insert adapters use this so their three placeholders are bound the same way: entityId as
  // a long at 1, then src and tint at 2 and 3, each as SQL NULL when the field is null.
  private static void bindItemIcon(SupportSQLiteStatement stmt, ItemIconEntity value) {
    stmt.bindLong(1, value.getEntityId());
    if (value.getSrc() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getSrc());
    }
    if (value.getTint() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTint());
    }
  }

  @Override
  public void insert(final List<? extends ItemIconEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemIconEntity.insert(data);
      // This line runs only when every row was inserted. If one insert throws, endTransaction in
      // finally rolls back the whole list, so the list is stored all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ItemIconEntity itemIcon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. On a key conflict the ABORT statement throws,
      // the success flag is never set and the transaction is rolled back.
      long _result = __insertionAdapterOfItemIconEntity_1.insertAndReturnId(itemIcon);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ItemIconEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; an entity with no matching row changes
      // nothing.
      __deletionAdapterOfItemIconEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ItemIconEntity load(final long entityId) {
    final String _sql = "SELECT * FROM ITEM_ICONS WHERE entityId = ?";
    // The statement comes from Room's pool and must be released only after the cursor is closed,
    // which the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the rows are read, and a missing column
      // throws rather than reading the wrong field.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfTint = CursorUtil.getColumnIndexOrThrow(_cursor, "tint");
      final ItemIconEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        final String _tmpSrc;
        _tmpSrc = _cursor.isNull(_cursorIndexOfSrc) ? null : _cursor.getString(_cursorIndexOfSrc);
        final String _tmpTint;
        _tmpTint = _cursor.isNull(_cursorIndexOfTint) ? null : _cursor.getString(_cursorIndexOfTint);
        _result = new ItemIconEntity(_tmpEntityId,_tmpSrc,_tmpTint);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemIconEntity> getAll() {
    final String _sql = "SELECT * FROM ITEM_ICONS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfTint = CursorUtil.getColumnIndexOrThrow(_cursor, "tint");
      // An empty table yields an empty list, never null, and the capacity is the row count so the
      // list never has to grow.
      final List<ItemIconEntity> _result = new ArrayList<ItemIconEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemIconEntity _item;
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        final String _tmpSrc;
        _tmpSrc = _cursor.isNull(_cursorIndexOfSrc) ? null : _cursor.getString(_cursorIndexOfSrc);
        final String _tmpTint;
        _tmpTint = _cursor.isNull(_cursorIndexOfTint) ? null : _cursor.getString(_cursorIndexOfTint);
        _item = new ItemIconEntity(_tmpEntityId,_tmpSrc,_tmpTint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
