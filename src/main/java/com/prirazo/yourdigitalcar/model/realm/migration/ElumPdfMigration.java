/*
 * Realm migration that, when upgrading from schema version 2, creates the DownloadedElumManual and
 * DownloadedElumModel object schemas if they are absent, with the model holding a list of manuals.
 * The manual schema is handled first because the model's list field needs it.
 */
package com.prirazo.yourdigitalcar.model.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Migration schema for electronic owner's manual data
 */
public class ElumPdfMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();

        // Runs only when oldVersion is exactly 2, and newVersion is not read, so an upgrade
        // starting from any other version leaves both schemas untouched.
        if (oldVersion == 2) {
            RealmObjectSchema elumManualSchema = schema.get("DownloadedElumManual");
            // Guards create so that a run with the schema already present skips it. The existing
            // schema is still kept in elumManualSchema for the list field below.
            if (elumManualSchema == null){
                elumManualSchema = schema.create("DownloadedElumManual")
                        .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("urlFile", String.class)
                        .addField("mimeType", String.class)
                        .addField("lastUpdate", String.class)
                        .addField("title", String.class)
                        .addField("imgUrl", String.class)
                        .addField("downloaded", boolean.class)
                        .addField("language", String.class)
                        .addField("market", String.class)
                        .addField("modelCode", String.class)
                        .addField("genericCode", String.class)
                        .addField("month", String.class)
                        .addField("year", String.class)
                        .addField("period", String.class)
                        .addField("ts", long.class);
            }

            RealmObjectSchema elumModelSchema = schema.get("DownloadedElumModel");
            // The model schema is only added when missing. Its manuals list links to
            // elumManualSchema, which is non-null at this point whether it was found or just
            // created.
            if (elumModelSchema == null){
                schema.create("DownloadedElumModel")
                        .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("language", String.class)
                        .addField("market", String.class)
                        .addField("modelCode", String.class)
                        .addField("name", String.class)
                        .addField("extraInfo", String.class)
                        .addRealmListField("manuals", elumManualSchema)
                        .addField("imgUrl", String.class);
            }
        }
    }
}
