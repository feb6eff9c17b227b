// Stand-in for Realm (io.realm): upgrades a store kept under an older schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
