/* Stand-in for Realm's RealmObject (io.realm): the base class of model classes kept by the Realm stand-in. */
package io.realm;

public abstract class RealmObject {
}
