/*
 * Stores and reads participant rows (conversation id, user id, last read time, admin flag) in the
 * `participant` table through Room. The constructor builds one insert adapter, one delete adapter,
 * one update adapter and one shared delete-all statement, all tied to the given RoomDatabase. Each
 * write method wraps its adapter or statement in a transaction, so a batch either commits as a
 * whole or rolls back. The two reads bind their argument into a pooled RoomSQLiteQuery, map
 * columns by name into ParticipantEntity, and close the cursor and release the query in finally;
 * every method first asserts it is not inside a suspending transaction.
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

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ParticipantEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantDao_Impl implements ParticipantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParticipantEntity> __insertionAdapterOfParticipantEntity;

  private final EntityDeletionOrUpdateAdapter<ParticipantEntity> __deletionAdapterOfParticipantEntity;

  private final EntityDeletionOrUpdateAdapter<ParticipantEntity> __updateAdapterOfParticipantEntity;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ParticipantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing key replaces it instead of
    // making the insert fail, so re-inserting a participant overwrites its last read time and
    // admin flag.
    this.__insertionAdapterOfParticipantEntity = new EntityInsertionAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `participant` (`conversation_id`,`user_id`,`last_read_time`,`admin`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        // A null id is bound as SQL NULL, because bindString is only called with a non-null value.
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }

        stmt.bindLong(3, value.getLastReadTime());

        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0 and read back as
        // nonzero meaning true.
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Rows are matched on conversation_id and user_id only, so the other fields of the passed
    // entity play no part in the delete.
    this.__deletionAdapterOfParticipantEntity = new EntityDeletionOrUpdateAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `participant` WHERE `conversation_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
    // Positions 1–4 set the new values and positions 5–6 repeat the same two ids for the WHERE
    // clause, so the key columns are rewritten to themselves and only last_read_time and admin
    // actually change.
    this.__updateAdapterOfParticipantEntity = new EntityDeletionOrUpdateAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `participant` SET `conversation_id` = ?,`user_id` = ?,`last_read_time` = ?,`admin` = ? WHERE `conversation_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }

        stmt.bindLong(3, value.getLastReadTime());

        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(4, _tmp);

        // Because the WHERE ids come from the entity itself, an entity whose (conversation_id,
        // user_id) pair has no row updates nothing and raises no error.
        if (value.getConversationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConversationId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    // One statement object is kept and reused; nukeTable acquires it and must release it
    // afterwards so the next call can reuse it.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM participant";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends ParticipantEntity> data) {
    __db.assertNotSuspendingTransaction();
    // All rows go through one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row in the batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfParticipantEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ParticipantEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParticipantEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends ParticipantEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; entities with no matching row are skipped
      // without error.
      __deletionAdapterOfParticipantEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ParticipantEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfParticipantEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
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
  public List<ParticipantEntity> getParticipantsOfConversation(final String conversationId) {
    final String _sql = "SELECT * FROM participant WHERE conversation_id = ?";
    // The query comes from Room's pool with one argument slot and must be released, which the
    // finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the SQL reads `conversation_id = NULL`, which never matches, so the result is
    // an empty list.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      // Sized to the row count. No matching rows gives an empty list, never null.
      final List<ParticipantEntity> _result = new ArrayList<ParticipantEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParticipantEntity _item;
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        final boolean _tmpIsAdmin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
        // A stored 1 becomes true and 0 becomes false; any other nonzero value also reads as true.
        _tmpIsAdmin = _tmp != 0;
        _item = new ParticipantEntity(_tmpConversationId,_tmpUserId,_tmpLastReadTime,_tmpIsAdmin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ParticipantEntity getParticipantBy(final String userId) {
    // LIMIT 1 with no ORDER BY: if the user appears in several conversations, only one of those
    // rows is returned and which one is not fixed.
    final String _sql = "SELECT * FROM participant WHERE user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final ParticipantEntity _result;
      // A null userId or an unknown user leaves the cursor empty, so moveToFirst fails and the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        final boolean _tmpIsAdmin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
        _tmpIsAdmin = _tmp != 0;
        _result = new ParticipantEntity(_tmpConversationId,_tmpUserId,_tmpLastReadTime,_tmpIsAdmin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
