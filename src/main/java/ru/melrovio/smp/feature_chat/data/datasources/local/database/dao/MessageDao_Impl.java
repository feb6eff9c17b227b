/*
 * Maps MessageEntity objects to and from the `messages` table through Room, with correlationId as
 * the column that delete and update match on. Writes go through three entity adapters and a shared
 * whole-table delete statement, each run inside a transaction on the one RoomDatabase. Reads
 * acquire a pooled RoomSQLiteQuery, copy each cursor row into a new MessageEntity, and close the
 * cursor and release the query in a finally block. The three reads select from one conversation's
 * messages: its latest message, or a page on either side of a timestamp. Every method first
 * asserts that it is not inside a suspending transaction.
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

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity;

/**
 * Persists MessageEntity rows in the `messages` table, keyed by `correlationId`: the server's copy
 * of a sent message carries the correlationId of the local one, so inserting it replaces the local
 * row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an incoming row that clashes with a stored one on the key or any
  // unique column replaces it instead of failing.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Matches on correlationId only; messageId and the other fields of the entity play no part in
  // which row is deleted.
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  // Rewrites all nine columns of the row with the entity's correlationId, including messageId,
  // which may change.
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`messageId`,`correlationId`,`conversationId`,`message`,`timestamp`,`lastModification`,`messageType`,`userId`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 9 follow the column list of the INSERT. Timestamp and lastModification are
      // primitives bound at 5 and 6, and every other field is a string that binds NULL when
      // absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCorrelationId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getLastModification());
        if (value.getMessageType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `messages` WHERE `correlationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // A null correlationId binds NULL, which no row can equal in SQL, so such an entity
        // deletes nothing.
        if (value.getCorrelationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCorrelationId());
        }
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `messages` SET `messageId` = ?,`correlationId` = ?,`conversationId` = ?,`message` = ?,`timestamp` = ?,`lastModification` = ?,`messageType` = ?,`userId` = ?,`status` = ? WHERE `correlationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCorrelationId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getLastModification());
        if (value.getMessageType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        // Position 10 is the WHERE parameter and carries the same correlationId as position 2, so
        // the key is rewritten to itself and the row is found by it.
        if (value.getCorrelationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCorrelationId());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends MessageEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any row rolls back the rows written
      // before it.
      __insertionAdapterOfMessageEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends MessageEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity, all in this transaction; a correlationId with no stored row is
      // passed over without error.
      __deletionAdapterOfMessageEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends MessageEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per entity. Under OR REPLACE, a new value that clashes with another row's
      // unique column deletes that other row.
      __updateAdapterOfMessageEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally, so the
    // shared statement is freed on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public MessageEntity getLastMessageInConversation(final String conversationId) {
    // Returns null when the conversation has no messages or conversationId is null. When several
    // messages share the greatest timestamp, SQL does not fix which one LIMIT 1 keeps.
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final MessageEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpMessageId;
        // messageId is read behind an isNull check, so a row stored with no messageId yields a
        // null messageId.
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpCorrelationId;
        _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        // Argument order follows MessageEntity's constructor, which matches the column order of
        // the INSERT.
        _result = new MessageEntity(_tmpMessageId,_tmpCorrelationId,_tmpConversationId,_tmpMessage,_tmpTimestamp,_tmpLastModification,_tmpMessageType,_tmpUserId,_tmpStatus);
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
  public List<MessageEntity> getMessagesAbove(final long date, final String conversationId, final int pageSize) {
    // Returns up to pageSize messages of one conversation strictly newer than date, oldest first.
    // Example: timestamps 10, 20, 30 and 40 with date 25 and pageSize 2 give [30, 40].
    final String _sql = "SELECT * FROM messages WHERE timestamp > ? AND conversationId = ? ORDER BY timestamp ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    // pageSize is bound as a long for LIMIT; SQLite returns no rows for 0 and applies no limit for
    // a negative value.
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the row count; an empty result gives an empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpCorrelationId;
        _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item = new MessageEntity(_tmpMessageId,_tmpCorrelationId,_tmpConversationId,_tmpMessage,_tmpTimestamp,_tmpLastModification,_tmpMessageType,_tmpUserId,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> getMessagesBelow(final long date, final String conversationId, final int pageSize) {
    // Takes messages strictly older than date and sorts them newest first, the reverse order of
    // getMessagesAbove. With timestamps 10, 20, 30 and 40, date 25 and pageSize 2, this gives [20,
    // 10]. A message whose timestamp equals date is in neither page.
    final String _sql = "SELECT * FROM messages WHERE timestamp < ? AND conversationId = ? ORDER BY timestamp DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastModification = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModification");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpCorrelationId;
        _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpLastModification;
        _tmpLastModification = _cursor.getLong(_cursorIndexOfLastModification);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item = new MessageEntity(_tmpMessageId,_tmpCorrelationId,_tmpConversationId,_tmpMessage,_tmpTimestamp,_tmpLastModification,_tmpMessageType,_tmpUserId,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other reads: the cursor is closed before the query goes back to the
      // pool, on success and on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
