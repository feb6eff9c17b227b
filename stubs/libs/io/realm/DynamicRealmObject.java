// Stand-in for Realm (io.realm): one stored row, read and written by field name during a migration.
package io.realm;

import java.lang.reflect.Field;

/**
 * Only two setters exist here, while Realm's class also reads and writes every other field type.
 */
public class DynamicRealmObject {
    private final RealmObject row;

    DynamicRealmObject(RealmObject row) {
        this.row = row;
    }

    private Field field(String fieldName) {
        Field f = RealmStore.field(row.getClass(), fieldName);
        if (f == null)
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in '"
                    + RealmStore.tableName(row.getClass()) + "'.");
        return f;
    }

    public void setInt(String fieldName, int value) {
        Field f = field(fieldName);
        RealmStore.set(f, row, RealmStore.castInt(f.getType(), value));
    }

    public void setBoolean(String fieldName, boolean value) {
        Field f = field(fieldName);
        if (f.getType() != boolean.class && f.getType() != Boolean.class)
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a boolean field.");
        RealmStore.set(f, row, value);
    }
}
