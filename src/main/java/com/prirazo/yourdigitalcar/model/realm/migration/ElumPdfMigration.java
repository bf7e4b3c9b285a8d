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

    /**
     * Adds the downloaded manual tables when upgrading from schema version 2. Any other old
     * version leaves the schema unchanged.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();

        // Each table is created only when missing, so running this against a schema that already
        // has them changes nothing.
        if (oldVersion == 2) {
            RealmObjectSchema DownloadedElumManual = schema.get("DownloadedElumManual");
            if (DownloadedElumManual == null){
                DownloadedElumManual = schema.create("DownloadedElumManual")
                        .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("urlFile", String.class)
                        .a("mimeType", String.class)
                        .a("lastUpdate", String.class)
                        .a("title", String.class)
                        .a("imgUrl", String.class)
                        .a("downloaded", boolean.class)
                        .a("language", String.class)
                        .a("market", String.class)
                        .a("modelCode", String.class)
                        .a("genericCode", String.class)
                        .a("month", String.class)
                        .a("year", String.class)
                        .a("period", String.class)
                        .a("ts", long.class);
            }

            // Must come after the manual schema above, because the manuals field links to that
            // schema object, whether it was just created or already existed.
            RealmObjectSchema DownloadedElumElumModel = schema.get("DownloadedElumModel");
            if (DownloadedElumElumModel == null){
                schema.create("DownloadedElumModel")
                        .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("language", String.class)
                        .a("market", String.class)
                        .a("modelCode", String.class)
                        .a("name", String.class)
                        .a("extraInfo", String.class)
                        .a("manuals", DownloadedElumManual)
                        .a("imgUrl", String.class);
            }
        }
    }
}
