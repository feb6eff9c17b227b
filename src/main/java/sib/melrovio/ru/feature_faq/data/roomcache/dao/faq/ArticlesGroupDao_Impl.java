/*
 * Keeps ARTICLES_GROUP rows of id, name and iconId for ArticlesGroupEntity via Room. Inserts
 * replace rows that have the same id and deletes match on id, each inside a transaction. load
 * returns an RxJava Observable that rereads the table whenever ARTICLES_GROUP changes, gelAll
 * reads it once on the calling thread, and both turn the cursor into entities through readGroups.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao.faq;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticlesGroupDao_Impl implements ArticlesGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticlesGroupEntity> __insertionAdapterOfArticlesGroupEntity;

  private final EntityDeletionOrUpdateAdapter<ArticlesGroupEntity> __deletionAdapterOfArticlesGroupEntity;

  public ArticlesGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticlesGroupEntity = new EntityInsertionAdapter<ArticlesGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // A row with an existing id is overwritten, and a null iconId is stored as NULL.
        return "INSERT OR REPLACE INTO `ARTICLES_GROUP` (`id`,`name`,`iconId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticlesGroupEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIconId());
        }
      }
    };
    this.__deletionAdapterOfArticlesGroupEntity = new EntityDeletionOrUpdateAdapter<ArticlesGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ARTICLES_GROUP` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticlesGroupEntity value) {
        // With a null id the WHERE clause compares against NULL and removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final List<? extends ArticlesGroupEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so an exception on any of them leaves the table as it was.
      __insertionAdapterOfArticlesGroupEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ArticlesGroupEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArticlesGroupEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<ArticlesGroupEntity>> load() {
    final String _sql = "SELECT * FROM ARTICLES_GROUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and after each invalidation of ARTICLES_GROUP. The
    // pooled statement is shared across these runs and returns to the pool only from finalize.
    return RxRoom.createObservable(__db, false, new String[] {"ARTICLES_GROUP"}, new Callable<List<ArticlesGroupEntity>>() {
      @Override
      public List<ArticlesGroupEntity> call() throws Exception {
        return readGroups(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ArticlesGroupEntity> gelAll() {
    final String _sql = "SELECT * FROM ARTICLES_GROUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      // readGroups has already closed the cursor when the finally block releases the statement.
      return readGroups(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  // Owns the cursor it is given: each row becomes one entity in cursor order, an empty cursor
  // gives an empty list, and the cursor is closed on every path.
  private static List<ArticlesGroupEntity> readGroups(final Cursor _cursor) {
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<ArticlesGroupEntity> _result = new ArrayList<ArticlesGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticlesGroupEntity _item;
        final String _tmpId;
        _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final Long _tmpIconId;
        _tmpIconId = _cursor.isNull(_cursorIndexOfIconId) ? null : _cursor.getLong(_cursorIndexOfIconId);
        _item = new ArticlesGroupEntity(_tmpId,_tmpName,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
