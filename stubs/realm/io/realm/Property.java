/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

/** One field of a RealmObjectSchema. */
public class Property {
    final String name;
    final RealmFieldType type;
    final boolean primaryKey;
    final boolean indexed;
    final boolean required;
    final RealmObjectSchema linkedTo;

    public Property(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        this(name, type, primaryKey, indexed, required, null);
    }

    public Property(String name, RealmFieldType type, RealmObjectSchema linkedTo) {
        this(name, type, false, false, false, linkedTo);
    }

    private Property(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required, RealmObjectSchema linkedTo) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.indexed = indexed;
        this.required = required;
        this.linkedTo = linkedTo;
    }
}
