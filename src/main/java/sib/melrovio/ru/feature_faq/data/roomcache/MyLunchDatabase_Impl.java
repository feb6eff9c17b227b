/*
 * Opens and checks the SQLite cache behind MyLunchDatabase. Its open helper creates three tables,
 * ITEM_ICONS, ARTICLES and ARTICLES_GROUP, at schema version 1. On each open the helper compares
 * the real table layouts with the entities and hooks the database to the invalidation tracker,
 * which watches those three tables for change notifications. clearAllTables empties all three in
 * one transaction, then compacts the file. The three DAO accessors each build their DAO once and
 * afterwards return that same instance.
 */
package sib.melrovio.ru.feature_faq.data.roomcache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao_Impl;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao_Impl;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao;
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyLunchDatabase_Impl extends MyLunchDatabase {
  // Volatile so that the unlocked read in the accessor sees a DAO fully built by another thread;
  // this holds for all three DAO fields, which stay null until first requested.
  private volatile ItemIconDao _itemIconDao;

  private volatile ArticleDao _articleDao;

  private volatile ArticlesGroupDao _articlesGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hash arguments are the identity hash expected in
    // room_master_table, so a file written with a different schema is detected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite hand out ever-growing ids that are not reused after deletes;
        // src and tint may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ITEM_ICONS` (`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `tint` TEXT)");
        // ARTICLES is keyed by its text id. groupId and iconId are plain nullable columns with no
        // foreign key, so the schema lets them point at groups or icons that do not exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ARTICLES` (`id` TEXT NOT NULL, `groupId` TEXT, `title` TEXT, `text` TEXT, `iconId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ARTICLES_GROUP` (`id` TEXT NOT NULL, `name` TEXT, `iconId` INTEGER, PRIMARY KEY(`id`))");
        // The master table keeps one row whose identity_hash is compared with the expected hash
        // each time the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that row single when the tables are created again after a
        // destructive drop, since the master table itself is not dropped.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2e3f857b36971bea4f38dfdeafd477')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the tables are rebuilt instead of migrated; all rows of the three tables are
        // lost.
        _db.execSQL("DROP TABLE IF EXISTS `ITEM_ICONS`");
        _db.execSQL("DROP TABLE IF EXISTS `ARTICLES`");
        _db.execSQL("DROP TABLE IF EXISTS `ARTICLES_GROUP`");
        // Registered callbacks hear of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before the callbacks run, so a callback that
        // queries or writes already has change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration changes the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, NOT NULL, position in the primary key (0 when not a
        // key column), default and origin. For example, entityId is NOT NULL and key column 1,
        // while src is nullable with 0.
        final HashMap<String, TableInfo.Column> _columnsItemIcons = new HashMap<String, TableInfo.Column>(3);
        _columnsItemIcons.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemIcons.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemIcons.put("tint", new TableInfo.Column("tint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemIcons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemIcons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemIcons = new TableInfo("ITEM_ICONS", _columnsItemIcons, _foreignKeysItemIcons, _indicesItemIcons);
        // TableInfo.read inspects the table as it exists in the file. equals compares columns,
        // foreign keys and indices, so a changed type, nullability or a missing column fails.
        final TableInfo _existingItemIcons = TableInfo.read(_db, "ITEM_ICONS");
        if (!_infoItemIcons.equals(_existingItemIcons)) {
          // Validation stops at the first table that differs. The message names the entity class
          // and prints the expected and found layouts, and Room refuses to open the database with
          // it.
          return new RoomOpenHelper.ValidationResult(false, "ITEM_ICONS(sib.melrovio.ru.mediator_models.data_item.ItemIconEntity).\n"
                  + " Expected:\n" + _infoItemIcons + "\n"
                  + " Found:\n" + _existingItemIcons);
        }
        // ARTICLES has five columns; only id is NOT NULL and key column 1, matching its CREATE
        // TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(5);
        _columnsArticles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticles = new TableInfo("ARTICLES", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        final TableInfo _existingArticles = TableInfo.read(_db, "ARTICLES");
        if (!_infoArticles.equals(_existingArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "ARTICLES(sib.melrovio.ru.mediator_models.item.faq.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles);
        }
        // ARTICLES_GROUP is checked last, in the same way: id as the only NOT NULL key column,
        // with name and iconId nullable.
        final HashMap<String, TableInfo.Column> _columnsArticlesGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsArticlesGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesGroup.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlesGroup = new TableInfo("ARTICLES_GROUP", _columnsArticlesGroup, _foreignKeysArticlesGroup, _indicesArticlesGroup);
        final TableInfo _existingArticlesGroup = TableInfo.read(_db, "ARTICLES_GROUP");
        if (!_infoArticlesGroup.equals(_existingArticlesGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ARTICLES_GROUP(sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity).\n"
                  + " Expected:\n" + _infoArticlesGroup + "\n"
                  + " Found:\n" + _existingArticlesGroup);
        }
        // Reached only when all three tables match their entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2e3f857b36971bea4f38dfdeafd477", "5b2e3f857b36971bea4f38dfdeafd477");
    // The file name comes from the configuration, and the configuration's factory decides which
    // SQLite open helper actually opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the three tables by
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ITEM_ICONS","ARTICLES","ARTICLES_GROUP");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so a call from the main thread is rejected before any work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ITEM_ICONS`");
      _db.execSQL("DELETE FROM `ARTICLES`");
      _db.execSQL("DELETE FROM `ARTICLES_GROUP`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if a delete throws. The full checkpoint copies WAL contents
      // into the main file so that VACUUM can shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the file is compacted only when no outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemIconDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ArticleDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ArticlesGroupDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist for this schema, so this list is always empty.
    return new ArrayList<Migration>();
  }

  @Override
  public ItemIconDao itemIcons() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two threads that both saw null from creating two instances.
    if (_itemIconDao != null) {
      return _itemIconDao;
    } else {
      synchronized(this) {
        if(_itemIconDao == null) {
          _itemIconDao = new ItemIconDao_Impl(this);
        }
        return _itemIconDao;
      }
    }
  }

  @Override
  public ArticleDao articles() {
    // Same one-instance pattern as itemIcons, locking on the database object.
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public ArticlesGroupDao articlesGroup() {
    // Same pattern again, sharing the database object as the lock with the other two accessors.
    if (_articlesGroupDao != null) {
      return _articlesGroupDao;
    } else {
      synchronized(this) {
        if(_articlesGroupDao == null) {
          _articlesGroupDao = new ArticlesGroupDao_Impl(this);
        }
        return _articlesGroupDao;
      }
    }
  }
}
