/* Stand-in for Realm's Sort (io.realm): sort order of a RealmQuery. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
