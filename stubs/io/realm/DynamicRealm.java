/* Stand-in for Realm's DynamicRealm (io.realm): only the type in RealmMigration.migrate's signature. */
package io.realm;

public class DynamicRealm {
    private DynamicRealm() {
    }
}
