// Stand-in for Realm (io.realm): Realm's native library is built for Android ABIs only, so this
// keeps each configuration's data in an in-memory store named after the configuration; the data
// lives as long as the process.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsyncTransaction");
        t.setDaemon(true);
        return t;
    });
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Opens the store named by the configuration, creating it empty on first use. A store kept
     * under a lower schema version is brought up to date by the configuration's migration.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        RealmStore store = STORES.get(configuration.name);
        if (store == null) {
            store = new RealmStore(configuration.name, configuration.schemaVersion);
            STORES.put(configuration.name, store);
        } else if (store.schemaVersion != configuration.schemaVersion) {
            if (configuration.schemaVersion < store.schemaVersion)
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.schemaVersion + ".");
            if (configuration.migration == null)
                throw new IllegalStateException("Migration is required due to the following errors:\n- Schema version "
                        + store.schemaVersion + " of '" + configuration.name + "' is older than "
                        + configuration.schemaVersion + " and no migration is set.");
            RealmStore migrated = store;
            store.write(() -> {
                configuration.migration.migrate(new DynamicRealm(migrated), migrated.schemaVersion,
                        configuration.schemaVersion);
                migrated.schemaVersion = configuration.schemaVersion;
            });
        }
        return new Realm(configuration, store);
    }

    RealmStore store() {
        checkIfValid();
        return store;
    }

    private void checkIfValid() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the transaction; if it throws, every change it made is undone and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkIfValid();
        store.write(() -> transaction.execute(this));
    }

    /**
     * Runs the transaction later on a background thread, on its own instance of this
     * configuration, and returns at once.
     */
    public void executeTransactionAsync(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkIfValid();
        ASYNC.execute(() -> {
            Realm background = getInstance(configuration);
            try {
                background.executeTransaction(transaction);
            } finally {
                background.close();
            }
        });
    }

    /** A detached deep copy of a stored object. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (realmObject == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        if (realmObject.realmStore == null || !realmObject.isValid())
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return realmObject.realmStore.detach(realmObject, new IdentityHashMap<>());
    }

    /** Stores a copy of the object graph, replacing rows with equal primary keys; returns the stored row. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return store.upsert(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmObject object) {
        checkIfValid();
        if (object == null) throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        store.upsert(object, new IdentityHashMap<>());
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        store.deleteTable(clazz);
    }

    /** Closes this instance; the stored data stays. Closing twice does nothing more. */
    @Override
    public void close() {
        closed = true;
    }
}
