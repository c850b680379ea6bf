package com.raldator.pocketmedical.util;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration for schema version 1, the only version so far: nothing to migrate.
 */
public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
