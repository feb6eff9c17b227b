// Stand-in for Realm (io.realm): the in-memory object store behind one configuration name. Rows are
// instances of the model classes, one table per simple class name; objects come in and go out by
// value (copies made by reflection over the stored fields).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows are handed to any thread and read or written there without a check, unlike Realm's managed
 * objects, which throw IllegalStateException when used from a thread other than the one their
 * Realm instance belongs to.
 */
final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    long schemaVersion;
    final RealmSchema schema = new RealmSchema(this);
    final Map<String, List<RealmObject>> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();

    RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    // ---- fields and schema -------------------------------------------------------------------

    /** Fields Realm would store: instance fields below RealmObject, minus transient and @Ignore. */
    static List<Field> storedFields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return result;
        });
    }

    static Field field(Class<?> type, String fieldName) {
        for (Field f : storedFields(type)) if (f.getName().equals(fieldName)) return f;
        return null;
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : storedFields(type)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    /** Adds the class (and the classes it links to) to the schema the first time it is used. */
    synchronized void describe(Class<?> type) {
        // A class enters the schema only when it is first written or queried, unlike Realm, whose
        // schema lists every model class as soon as the store is opened.
        if (schema.get(tableName(type)) != null) return;
        RealmObjectSchema objectSchema = schema.createEmpty(tableName(type));
        for (Field f : storedFields(type)) {
            Class<?> ft = f.getType();
            boolean required = ft.isPrimitive() || f.isAnnotationPresent(Required.class);
            if (RealmObject.class.isAssignableFrom(ft)) {
                describe(ft);
                objectSchema.putField(f.getName(), ft, tableName(ft), false, false);
            } else if (RealmList.class.isAssignableFrom(ft)) {
                Class<?> element = listElement(f);
                if (RealmObject.class.isAssignableFrom(element)) {
                    describe(element);
                    objectSchema.putField(f.getName(), RealmList.class, tableName(element), true, false);
                } else {
                    objectSchema.putField(f.getName(), element, null, true, required);
                }
            } else {
                objectSchema.putField(f.getName(), ft, null, false, required);
            }
        }
    }

    private static Class<?> listElement(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return Object.class;
    }

    synchronized List<RealmObject> table(String tableName) {
        return tables.computeIfAbsent(tableName, k -> new ArrayList<>());
    }

    // ---- reflection helpers ------------------------------------------------------------------

    static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        return castInt(type, 0);
    }

    /** An int converted to the given numeric field type (primitive or boxed). */
    static Object castInt(Class<?> type, long v) {
        if (type == int.class || type == Integer.class) return (int) v;
        if (type == long.class || type == Long.class) return v;
        if (type == short.class || type == Short.class) return (short) v;
        if (type == byte.class || type == Byte.class) return (byte) v;
        if (type == float.class || type == Float.class) return (float) v;
        if (type == double.class || type == Double.class) return (double) v;
        throw new IllegalArgumentException("Not a numeric field type: " + type.getName());
    }

    static <T extends RealmObject> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " must have a constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + type.getName(), e);
        }
    }

    // ---- writes ------------------------------------------------------------------------------

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    /**
     * Stores a copy of the object graph; objects with a primary key replace (update in place) the
     * stored row with the same key. Returns the stored (managed) row.
     */
    synchronized <E extends RealmObject> E upsert(E object, IdentityHashMap<Object, RealmObject> done) {
        checkInTransaction();
        return manage(object, done);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E manage(E src, IdentityHashMap<Object, RealmObject> done) {
        if (src == null) return null;
        if (src.realmStore == this && !src.realmRemoved) return src;
        RealmObject known = done.get(src);
        if (known != null) return (E) known;
        Class<E> type = (Class<E>) src.getClass();
        describe(type);
        List<RealmObject> table = table(tableName(type));
        Field pk = primaryKey(type);
        E row = null;
        if (pk != null) {
            Object key = get(pk, src);
            for (RealmObject candidate : table) {
                if (candidate.getClass() == type && equal(get(pk, candidate), key)) {
                    row = (E) candidate;
                    break;
                }
            }
        }
        if (row == null) {
            // The stored row is a plain instance, so assigning its fields later changes the store
            // directly with no transaction check, unlike Realm's managed objects, which throw
            // IllegalStateException when changed outside a transaction.
            row = newInstance(type);
            row.realmStore = this;
            table.add(row);
        }
        done.put(src, row);
        for (Field f : storedFields(type)) set(f, row, managedValue(get(f, src), done));
        return row;
    }

    private Object managedValue(Object value, IdentityHashMap<Object, RealmObject> done) {
        if (value instanceof RealmObject) return manage((RealmObject) value, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.realmStore = this;
            for (Object e : (RealmList<?>) value)
                list.add(e instanceof RealmObject ? manage((RealmObject) e, done) : e);
            return list;
        }
        return value;
    }

    /** Removes the rows from their tables and drops every link to them from the other rows. */
    synchronized void deleteRows(Collection<? extends RealmObject> rows) {
        checkInTransaction();
        IdentityHashMap<RealmObject, Boolean> gone = new IdentityHashMap<>();
        for (RealmObject row : rows) {
            if (row == null || row.realmStore != this || row.realmRemoved) continue;
            gone.put(row, Boolean.TRUE);
        }
        if (gone.isEmpty()) return;
        for (List<RealmObject> table : tables.values()) table.removeIf(gone::containsKey);
        for (RealmObject row : gone.keySet()) row.realmRemoved = true;
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                for (Field f : storedFields(row.getClass())) {
                    Object v = get(f, row);
                    if (v instanceof RealmObject && gone.containsKey(v)) set(f, row, null);
                    else if (v instanceof RealmList) ((RealmList<?>) v).removeIf(gone::containsKey);
                }
            }
        }
    }

    synchronized void deleteTable(Class<?> type) {
        checkInTransaction();
        describe(type);
        deleteRows(new ArrayList<>(table(tableName(type))));
    }

    // ---- reads -------------------------------------------------------------------------------

    /** A detached copy of a stored object graph (shared references stay shared in the copy). */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E detach(E row, IdentityHashMap<Object, Object> done) {
        if (row == null) return null;
        Object known = done.get(row);
        if (known != null) return (E) known;
        E copy = newInstance((Class<E>) row.getClass());
        done.put(row, copy);
        for (Field f : storedFields(row.getClass())) set(f, copy, detachedValue(get(f, row), done));
        return copy;
    }

    private Object detachedValue(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmObject) return detach((RealmObject) value, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) value)
                list.add(e instanceof RealmObject ? detach((RealmObject) e, done) : e);
            return list;
        }
        return value;
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number
                && !(a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double))
            return ((Number) a).longValue() == ((Number) b).longValue();
        return a == null ? b == null : a.equals(b);
    }

    // ---- transactions ------------------------------------------------------------------------

    /** Field values and list contents of every row, taken so a failed transaction can be undone. */
    synchronized Object snapshot() {
        Map<String, List<RealmObject>> rows = new HashMap<>();
        IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        for (Map.Entry<String, List<RealmObject>> e : tables.entrySet()) {
            rows.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject row : e.getValue()) {
                List<Field> fields = storedFields(row.getClass());
                Object[] v = new Object[fields.size()];
                for (int i = 0; i < v.length; i++) {
                    v[i] = get(fields.get(i), row);
                    if (v[i] instanceof RealmList) values.put(v[i], ((RealmList<?>) v[i]).toArray());
                }
                values.put(row, v);
            }
        }
        return new Object[]{rows, values};
    }

    @SuppressWarnings("unchecked")
    synchronized void restore(Object snapshot) {
        Map<String, List<RealmObject>> rows = (Map<String, List<RealmObject>>) ((Object[]) snapshot)[0];
        IdentityHashMap<Object, Object[]> values = (IdentityHashMap<Object, Object[]>) ((Object[]) snapshot)[1];
        for (List<RealmObject> table : tables.values()) for (RealmObject row : table) row.realmRemoved = true;
        tables.clear();
        for (Map.Entry<String, List<RealmObject>> e : rows.entrySet()) tables.put(e.getKey(), e.getValue());
        for (Map.Entry<Object, Object[]> e : values.entrySet()) {
            if (e.getKey() instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) e.getKey();
                list.clear();
                for (Object o : e.getValue()) list.add(o);
            } else {
                RealmObject row = (RealmObject) e.getKey();
                List<Field> fields = storedFields(row.getClass());
                for (int i = 0; i < fields.size(); i++) set(fields.get(i), row, e.getValue()[i]);
                row.realmRemoved = false;
            }
        }
    }

    /** Runs body as one write transaction: all of it is kept, or, if it throws, none of it. */
    void write(Runnable body) {
        if (writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
        try {
            Object before = snapshot();
            try {
                body.run();
            } catch (RuntimeException | Error e) {
                restore(before);
                throw e;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Rows of a table, used by the migration API. */
    synchronized List<RealmObject> rows(String tableName) {
        List<RealmObject> table = tables.get(tableName);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

}
