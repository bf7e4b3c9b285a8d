/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.Table;

import java.util.Arrays;

/** The fields of one class; only String, boolean and long fields and lists are used. */
public class RealmObjectSchema {
    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type = fieldType == String.class ? RealmFieldType.STRING
                : fieldType == boolean.class || fieldType == Boolean.class ? RealmFieldType.BOOLEAN : RealmFieldType.INTEGER;
        add(new Property(fieldName, type, Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY), false, fieldType.isPrimitive()));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        add(new Property(fieldName, RealmFieldType.LIST, objectSchema));
        return this;
    }

    public void add(Property property) {
        if (property.linkedTo != null) {
            table.addColumnLink(property.type, property.name, property.linkedTo.table);
            return;
        }
        long column = table.addColumn(property.type, property.name, !property.required);
        if (property.indexed) {
            table.addSearchIndex(column);
        }
        if (property.primaryKey) {
            table.setPrimaryKey(property.name);
        }
    }
}
