// Stand-in for Realm (io.realm): a list field of a model class. Unmanaged it is a plain list; a
// list held by a stored row can also delete its objects from the store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    /** The store of the row that holds this list; null while unmanaged. */
    transient RealmStore realmStore;

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** Deletes every object of this list from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        if (realmStore == null)
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        realmStore.checkInTransaction();
        if (isEmpty()) return false;
        ArrayList<RealmObject> rows = new ArrayList<>();
        for (E e : this) if (e instanceof RealmObject) rows.add((RealmObject) e);
        realmStore.deleteRows(rows);
        clear();
        return true;
    }
}
