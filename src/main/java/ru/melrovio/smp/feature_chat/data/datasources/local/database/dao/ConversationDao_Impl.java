/*
 * Maps ConversationEntity objects to and from the `conversations` table through Room. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * whole-table delete statement, all on the same RoomDatabase. Each write method runs its adapter
 * or statement inside a transaction on that database. Each of the four read methods acquires a
 * pooled RoomSQLiteQuery, runs it through DBUtil and copies every cursor row into a new
 * ConversationEntity in the same way. It then closes the cursor and releases the query in a
 * finally block. Every method first asserts that it is not running inside a suspending
 * transaction.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ConversationEntity;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.IconEntity;

/**
 * Persists ConversationEntity rows in the `conversations` table, keyed by `conversationId`. The
 * icon is embedded as the `src` and `backgroundTint` columns; when both are NULL the row reads back
 * with a null icon.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // Database that every adapter and query in this class runs against; it also supplies the
  // transaction calls that bracket each write.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Inserting an entity whose conversationId already
  // exists deletes the old row and stores the new one, instead of failing on the key conflict.
  private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversationEntity;

  // Deletes by conversationId alone; the other fields of the passed entity play no part in which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<ConversationEntity> __deletionAdapterOfConversationEntity;

  // Rewrites every column of the row whose conversationId matches the entity's; an entity whose id
  // has no stored row updates nothing.
  private final EntityDeletionOrUpdateAdapter<ConversationEntity> __updateAdapterOfConversationEntity;

  // Reusable statement that empties the table; it is acquired and released around each nukeTable
  // call.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversations` (`conversationId`,`conversationType`,`title`,`newMessages`,`src`,`backgroundTint`,`lastModification`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 8 follow the column list in the SQL above, so reordering that
      // list means reordering these binds. Nullable strings bind NULL explicitly, while
      // newMessages, lastModification and timestamp are primitives and bind as integers.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getNewMessages());
        // The icon has no table of its own: its two fields are flattened into the src and
        // backgroundTint columns of the same row.
        final IconEntity _tmpIcon = value.getIcon();
        if(_tmpIcon != null) {
          if (_tmpIcon.getSrc() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpIcon.getSrc());
          }
          if (_tmpIcon.getBackgroundTint() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpIcon.getBackgroundTint());
          }
        } else {
          // A missing icon and an icon with both fields null both store two NULLs, so both read
          // back as a null icon. A write of IconEntity(null, null) therefore does not survive a
          // round trip as an object.
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        stmt.bindLong(7, value.getLastModification());
        stmt.bindLong(8, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversations` WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        // With a null id this binds NULL, and since `conversationId = NULL` is never true in SQL,
        // no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, the conflicting
        // row is removed rather than the update failing.
        return "UPDATE OR REPLACE `conversations` SET `conversationId` = ?,`conversationType` = ?,`title` = ?,`newMessages` = ?,`src` = ?,`backgroundTint` = ?,`lastModification` = ?,`timestamp` = ? WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getNewMessages());
        final IconEntity _tmpIcon = value.getIcon();
        if(_tmpIcon != null) {
          if (_tmpIcon.getSrc() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpIcon.getSrc());
          }
          if (_tmpIcon.getBackgroundTint() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpIcon.getBackgroundTint());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        stmt.bindLong(7, value.getLastModification());
        stmt.bindLong(8, value.getTimestamp());
        // Position 9 is the WHERE parameter and carries the same id as position 1, so the SET
        // rewrites the key to itself and the WHERE finds the row by it.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends ConversationEntity> data) {
    // Throws when called inside a suspending transaction, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list go through one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows too.
      __insertionAdapterOfConversationEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the same batch insert, with the same all-or-nothing transaction.
      __insertionAdapterOfConversationEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends ConversationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this transaction. An entity with no
      // matching row simply affects zero rows, without an error.
      __deletionAdapterOfConversationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ConversationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-entity pattern as deleteAll, using the update statement; the whole list commits
      // or rolls back together.
      __updateAdapterOfConversationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the finally only
    // after endTransaction, so it returns to the shared slot on success and on failure alike.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditional DELETE; the count of removed rows it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public ConversationEntity getConversationSync(final String conversationId) {
    // Looks up one conversation by id and returns null when no row matches. A null conversationId
    // also gives null, since the equality test against NULL never matches.
    final String _sql = "select * from conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name from the `select *` result once, before any row is
      // read. A column missing from the table throws here rather than while rows are being copied.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessages");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfBackgroundTint = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTint");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final ConversationEntity _result;
      // Only the first row is read; with conversationId as the key, at most one row is expected.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationType;
        _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNewMessages;
        _tmpNewMessages = _cursor.getInt(_cursorIndexOfNewMessages);
        final IconEntity _tmpIcon;
        // An IconEntity is built whenever at least one of the two columns holds a value. So a row
        // with src set and backgroundTint NULL yields an icon whose tint is null; only when both
        // are NULL is the icon itself null.
        if (! (_cursor.isNull(_cursorIndexOfSrc) && _cursor.isNull(_cursorIndexOfBackgroundTint))) {
          final String _tmpSrc;
          if (_cursor.isNull(_cursorIndexOfSrc)) {
            _tmpSrc = null;
          } else {
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
          }
          final String _tmpBackgroundTint;
          if (_cursor.isNull(_cursorIndexOfBackgroundTint)) {
            _tmpBackgroundTint = null;
          } else {
            _tmpBackgroundTint = _cursor.getString(_cursorIndexOfBackgroundTint);
          }
          _tmpIcon = new IconEntity(_tmpSrc,_tmpBackgroundTint);
        } else {
          _tmpIcon = null;
        }
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // Arguments follow ConversationEntity's constructor order, not the column order: the icon
        // sits fifth, between newMessages and lastModification.
        _result = new ConversationEntity(_tmpId,_tmpConversationType,_tmpTitle,_tmpNewMessages,_tmpIcon,_tmpLastModification,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps the pooled RoomSQLiteQuery
      // reusable even when reading a row throws. The query must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationEntity> getConversations() {
    // Returns every conversation, largest timestamp first; an empty table gives an empty list,
    // never null.
    final String _sql = "SELECT * FROM conversations ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessages");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfBackgroundTint = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTint");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Capacity is taken from the cursor's row count, so the list does not grow while it fills.
      final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationType;
        _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNewMessages;
        _tmpNewMessages = _cursor.getInt(_cursorIndexOfNewMessages);
        final IconEntity _tmpIcon;
        // Same icon rule as in getConversationSync: a null icon only when both columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfSrc) && _cursor.isNull(_cursorIndexOfBackgroundTint))) {
          final String _tmpSrc;
          if (_cursor.isNull(_cursorIndexOfSrc)) {
            _tmpSrc = null;
          } else {
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
          }
          final String _tmpBackgroundTint;
          if (_cursor.isNull(_cursorIndexOfBackgroundTint)) {
            _tmpBackgroundTint = null;
          } else {
            _tmpBackgroundTint = _cursor.getString(_cursorIndexOfBackgroundTint);
          }
          _tmpIcon = new IconEntity(_tmpSrc,_tmpBackgroundTint);
        } else {
          _tmpIcon = null;
        }
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new ConversationEntity(_tmpId,_tmpConversationType,_tmpTitle,_tmpNewMessages,_tmpIcon,_tmpLastModification,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationEntity> getConversationsAbove(final long date, final int pageSize) {
    // Filters on lastModification but sorts on timestamp, so the page holds up to pageSize rows
    // changed strictly after date, ordered by timestamp rather than by change time. Example: date
    // = 100 with rows at lastModification 90, 100 and 150 returns only the 150 row, and the row
    // equal to date is left out.
    final String _sql = "SELECT * FROM conversations WHERE lastModification > ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // SQLite treats a LIMIT of 0 as no rows and a negative LIMIT as no limit, so pageSize 0 yields
    // an empty list.
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessages");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfBackgroundTint = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTint");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationType;
        _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNewMessages;
        _tmpNewMessages = _cursor.getInt(_cursorIndexOfNewMessages);
        final IconEntity _tmpIcon;
        if (! (_cursor.isNull(_cursorIndexOfSrc) && _cursor.isNull(_cursorIndexOfBackgroundTint))) {
          final String _tmpSrc;
          if (_cursor.isNull(_cursorIndexOfSrc)) {
            _tmpSrc = null;
          } else {
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
          }
          final String _tmpBackgroundTint;
          if (_cursor.isNull(_cursorIndexOfBackgroundTint)) {
            _tmpBackgroundTint = null;
          } else {
            _tmpBackgroundTint = _cursor.getString(_cursorIndexOfBackgroundTint);
          }
          _tmpIcon = new IconEntity(_tmpSrc,_tmpBackgroundTint);
        } else {
          _tmpIcon = null;
        }
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new ConversationEntity(_tmpId,_tmpConversationType,_tmpTitle,_tmpNewMessages,_tmpIcon,_tmpLastModification,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationEntity> getConversationsBelow(final long date, final int pageSize) {
    // Mirror of getConversationsAbove with a strict less-than. A row whose lastModification equals
    // date falls into neither page, so with date = 100 a row at exactly 100 is returned by neither
    // method.
    final String _sql = "SELECT * FROM conversations WHERE lastModification < ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessages");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfBackgroundTint = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTint");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is returned as built, even when empty; no row is filtered out in Java after the
      // query.
      final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationType;
        _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNewMessages;
        _tmpNewMessages = _cursor.getInt(_cursorIndexOfNewMessages);
        final IconEntity _tmpIcon;
        if (! (_cursor.isNull(_cursorIndexOfSrc) && _cursor.isNull(_cursorIndexOfBackgroundTint))) {
          final String _tmpSrc;
          if (_cursor.isNull(_cursorIndexOfSrc)) {
            _tmpSrc = null;
          } else {
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
          }
          final String _tmpBackgroundTint;
          if (_cursor.isNull(_cursorIndexOfBackgroundTint)) {
            _tmpBackgroundTint = null;
          } else {
            _tmpBackgroundTint = _cursor.getString(_cursorIndexOfBackgroundTint);
          }
          _tmpIcon = new IconEntity(_tmpSrc,_tmpBackgroundTint);
        } else {
          _tmpIcon = null;
        }
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new ConversationEntity(_tmpId,_tmpConversationType,_tmpTitle,_tmpNewMessages,_tmpIcon,_tmpLastModification,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
