/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

/** Where a Realm lives, its schema version, classes (from the module) and migration. */
public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final RealmProxyMediator mediator;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        path = new File(Realm.applicationContext.getFilesDir(), builder.name).getAbsolutePath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        try {
            mediator = (RealmProxyMediator) Class.forName("io.realm." + builder.module.getClass().getSimpleName() + "Mediator")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No mediator for module " + builder.module, e);
        }
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private Object module;
        private RealmMigration migration;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule) {
            this.module = baseModule;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
