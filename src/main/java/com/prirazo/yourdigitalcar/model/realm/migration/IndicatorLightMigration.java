/*
 * Realm migration that, when upgrading from schema version 1, adds the
 * DownloadedManualIndicatorLightRealm schema and links it from DownloadedManualRealm through an
 * indicatorLightList list field.
 */
package com.prirazo.yourdigitalcar.model.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Migration for indicator light
 */
public class IndicatorLightMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();

        // Only oldVersion 1 triggers this. The null check keeps the list field from being added a
        // second time when the indicator light schema already exists.
        if (oldVersion == 1) {
            if (schema.get("DownloadedManualIndicatorLightRealm") == null) {
                RealmObjectSchema indicatorLightObjSchema = schema.create("DownloadedManualIndicatorLightRealm")
                        .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("fileName", String.class)
                        .addField("iconFileName", String.class)
                        .addField("type", String.class)
                        .addField("title", String.class);

                // Assumes DownloadedManualRealm is already in the schema.
                schema.get("DownloadedManualRealm").addRealmListField("indicatorLightList", indicatorLightObjSchema);
            }
        }
    }

}
