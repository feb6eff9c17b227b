// Stand-in for Realm (io.realm): base class of the model classes. An instance is either a plain
// (unmanaged) object or a row held by an in-memory store (managed).
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    /** The store holding this row; null while the object is unmanaged. */
    transient RealmStore realmStore;
    /** Set once the row has been deleted from its store. */
    transient boolean realmRemoved;

    public boolean isManaged() {
        return realmStore != null;
    }

    /** Unmanaged objects are always valid; a managed row stops being valid once deleted. */
    public boolean isValid() {
        return realmStore == null || !realmRemoved;
    }

    public void deleteFromRealm() {
        if (realmStore == null)
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (realmRemoved)
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        realmStore.deleteRows(Collections.singletonList(this));
    }
}
