/*
 * Keeps ARTICLES rows of id, groupId, title, text and iconId for ArticleEntity via Room. Writes
 * are replacing inserts and deletes keyed on id, each in a transaction. Reads come in two forms
 * over the same SQL: plain lists computed on the calling thread, and RxJava Observables built with
 * RxRoom that rerun the query whenever ARTICLES changes. All four reads hand their cursor to
 * readArticles, which maps the rows and closes the cursor, while each caller keeps and releases
 * its own pooled statement.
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

import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl implements ArticleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

  private final EntityDeletionOrUpdateAdapter<ArticleEntity> __deletionAdapterOfArticleEntity;

  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        // A row with an existing id is replaced in full, so every column, including a null iconId,
        // takes its value from the new entity.
        return "INSERT OR REPLACE INTO `ARTICLES` (`id`,`groupId`,`title`,`text`,`iconId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // iconId is a nullable Long: null becomes SQL NULL, otherwise it is bound as a long,
        // matching the boxed read in readArticles.
        if (value.getIconId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIconId());
        }
      }
    };
    this.__deletionAdapterOfArticleEntity = new EntityDeletionOrUpdateAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ARTICLES` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        // A null id is bound as NULL, and since id = NULL is never true in SQL, such an entity
        // deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final List<? extends ArticleEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back the rows
      // already written.
      __insertionAdapterOfArticleEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ArticleEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArticleEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ArticleEntity> loadByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM ARTICLES WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and groupId = NULL matches no row, so articles whose groupId is
    // null are never returned and the result is an empty list.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    try {
      // readArticles has already closed the cursor by the time this finally block releases the
      // statement back to Room's pool.
      return readArticles(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  @Override
  public Observable<List<ArticleEntity>> loadByGroupIdStream(final String groupId) {
    final String _sql = "SELECT * FROM ARTICLES WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The query runs once on subscription and again each time Room invalidates ARTICLES. Every run
    // reuses the same bound statement, so it is released only in finalize, once the callable
    // itself is collected.
    return RxRoom.createObservable(__db, false, new String[] {"ARTICLES"}, new Callable<List<ArticleEntity>>() {
      @Override
      public List<ArticleEntity> call() throws Exception {
        return readArticles(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ArticleEntity>> getAllStream() {
    final String _sql = "SELECT * FROM ARTICLES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the whole table, an empty list while ARTICLES is empty, and a new list after each
    // change to the table.
    return RxRoom.createObservable(__db, false, new String[] {"ARTICLES"}, new Callable<List<ArticleEntity>>() {
      @Override
      public List<ArticleEntity> call() throws Exception {
        return readArticles(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ArticleEntity> getAll() {
    final String _sql = "SELECT * FROM ARTICLES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readArticles(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  // Takes ownership of the cursor and closes it on every path, even when a column lookup throws;
  // the statement that produced the cursor stays with the caller.
  private static List<ArticleEntity> readArticles(final Cursor _cursor) {
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleEntity _item;
        final String _tmpId;
        _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpTitle;
        _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        final String _tmpText;
        _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
        final Long _tmpIconId;
        // A NULL column gives null; otherwise getLong is boxed into a Long, so 0 and NULL stay
        // distinct.
        _tmpIconId = _cursor.isNull(_cursorIndexOfIconId) ? null : _cursor.getLong(_cursorIndexOfIconId);
        _item = new ArticleEntity(_tmpId,_tmpGroupId,_tmpTitle,_tmpText,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
