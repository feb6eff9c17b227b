// Stand-in for Realm (io.realm): the fields of one stored class as a migration changes them. A
// change applies to the rows already stored: a new or removed field is reset to its default value.
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private static final class FieldInfo {
        final Class<?> type;
        final String linkedClass;
        final boolean list;
        boolean required;

        FieldInfo(Class<?> type, String linkedClass, boolean list, boolean required) {
            this.type = type;
            this.linkedClass = linkedClass;
            this.list = list;
            this.required = required;
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    void putField(String name, Class<?> type, String linkedClass, boolean list, boolean required) {
        fields.put(name, new FieldInfo(type, linkedClass, list, required));
    }

    public Set<String> getFieldNames() {
        synchronized (store) {
            return new LinkedHashSet<>(fields.keySet());
        }
    }

    private RealmObjectSchema add(String fieldName, FieldInfo info) {
        synchronized (store) {
            if (fieldName == null || fieldName.isEmpty())
                throw new IllegalArgumentException("Field name can not be null or empty");
            if (fields.containsKey(fieldName))
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            fields.put(fieldName, info);
            resetRows(fieldName, info.list);
            return this;
        }
    }

    /** A value field; primitive types are required (never null). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldType == null) throw new IllegalArgumentException("Non-null 'fieldType' required.");
        // Any class is accepted as the field type in this stub, unlike Realm, which throws
        // IllegalArgumentException for a type it cannot store.
        return add(fieldName, new FieldInfo(fieldType, null, false, fieldType.isPrimitive()));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(RealmObject.class, objectSchema.className, false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(RealmList.class, objectSchema.className, true, false));
    }

    /** A list of values such as String. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        if (primitiveType == null) throw new IllegalArgumentException("Non-null 'primitiveType' required.");
        return add(fieldName, new FieldInfo(primitiveType, null, true, false));
    }

    public RealmObjectSchema removeField(String fieldName) {
        synchronized (store) {
            FieldInfo info = fields.remove(fieldName);
            if (info == null)
                throw new IllegalStateException(fieldName + " does not exist.");
            // The model class keeps its Java field, so removing it in this stub only resets the
            // stored values to the default; Realm drops the column itself.
            resetRows(fieldName, false);
            return this;
        }
    }

    /** Marks the field required or nullable; making it required turns stored nulls into defaults. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        synchronized (store) {
            FieldInfo info = fields.get(fieldName);
            if (info == null)
                throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
            // Setting the flag a field already has passes silently in this stub, while Realm
            // throws IllegalStateException when the field is already required or already nullable.
            info.required = required;
            if (required && !info.list && info.linkedClass == null) {
                for (RealmObject row : store.rows(className)) {
                    Field f = RealmStore.field(row.getClass(), fieldName);
                    if (f != null && RealmStore.get(f, row) == null) RealmStore.set(f, row, requiredDefault(f.getType()));
                }
            }
            return this;
        }
    }

    private static Object requiredDefault(Class<?> type) {
        if (type == String.class) return "";
        if (type == Boolean.class) return false;
        if (Number.class.isAssignableFrom(type)) return RealmStore.castInt(type, 0);
        return null;
    }

    /** Calls the function once for every stored row of this class. */
    public RealmObjectSchema transform(Function function) {
        for (RealmObject row : store.rows(className)) function.apply(new DynamicRealmObject(row));
        return this;
    }

    /** Stored rows get the field's default: null, 0/false for primitives, an empty list for lists. */
    private void resetRows(String fieldName, boolean list) {
        for (RealmObject row : store.rows(className)) {
            Field f = RealmStore.field(row.getClass(), fieldName);
            if (f == null) continue;
            if (list && RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<Object> empty = new RealmList<>();
                empty.realmStore = store;
                RealmStore.set(f, row, empty);
            } else {
                RealmStore.set(f, row, RealmStore.defaultValue(f.getType()));
            }
        }
    }
}
