// Stand-in for Realm (io.realm): the classes of one store, each with its field descriptions.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            return classes.get(className);
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (store) {
            if (classes.containsKey(className))
                throw new IllegalArgumentException("Class already exists: " + className);
            return createEmpty(className);
        }
    }

    RealmObjectSchema createEmpty(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(store, className);
        classes.put(className, schema);
        return schema;
    }
}
