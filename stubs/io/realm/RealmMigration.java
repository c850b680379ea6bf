/* Stand-in for Realm's RealmMigration (io.realm): the Realm stand-in keeps one schema, so it never calls migrate. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
