// Stand-in for Realm (io.realm): a query over one table of an in-memory store; conditions compare
// stored field values read by reflection and are all combined with AND.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private Field field(String fieldName) {
        Field f = RealmStore.field(clazz, fieldName);
        if (f == null)
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + RealmStore.tableName(clazz) + "'.");
        return f;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        // The value is not checked against the field's type in this stub, unlike Realm, which
        // throws IllegalArgumentException on a type mismatch; here a mismatched value just never
        // matches.
        Field f = field(fieldName);
        conditions.add(row -> RealmStore.equal(RealmStore.get(f, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    /** Case-sensitive substring match on a String field; null values never match. */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field f = field(fieldName);
        if (f.getType() != String.class)
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        if (value == null) throw new IllegalArgumentException("Non-null 'value' required.");
        conditions.add(row -> {
            Object v = RealmStore.get(f, row);
            return v != null && ((String) v).contains(value);
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> matches(int limit) {
        RealmStore store = realm.store();
        List<E> found = new ArrayList<>();
        synchronized (store) {
            store.describe(clazz);
            for (RealmObject row : store.table(RealmStore.tableName(clazz))) {
                if (!clazz.isInstance(row)) continue;
                boolean ok = true;
                for (Predicate<Object> c : conditions) if (!c.test(row)) { ok = false; break; }
                if (ok) {
                    found.add((E) row);
                    if (found.size() == limit) break;
                }
            }
        }
        return found;
    }

    public E findFirst() {
        List<E> found = matches(1);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a fixed list taken now, unlike Realm's RealmResults, which are live and
        // follow later changes to the store.
        return new RealmResults<>(realm.store(), matches(-1));
    }

    public long count() {
        return matches(-1).size();
    }
}
