/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

/**
 * An open Realm. Opening a new file creates the tables of the configuration's classes; opening one
 * whose schema version is older runs the migration first. Then every table is checked.
 */
public abstract class BaseRealm implements Closeable {
    /** What the next proxy built on this thread takes in realm$injectObjectContext(). */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();
    final RealmSchema schema;
    final RealmConfiguration configuration;
    final SharedRealm sharedRealm;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        sharedRealm = SharedRealm.open(configuration.path);
        schema = new RealmSchema(sharedRealm);
        sharedRealm.lock.lock();
        try {
            long oldVersion = sharedRealm.version;
            if (oldVersion >= 0 && oldVersion < configuration.schemaVersion) {
                if (configuration.migration == null) {
                    throw new RealmMigrationNeededException(getPath(), "Schema version " + oldVersion + " is older than "
                            + configuration.schemaVersion + " and no migration was given.");
                }
                configuration.migration.migrate(new DynamicRealm(schema), oldVersion, configuration.schemaVersion);
            }
            if (oldVersion < 0) {
                for (Class<? extends RealmModel> clazz : configuration.mediator.getModelClasses()) {
                    configuration.mediator.createTable(clazz, sharedRealm);
                }
            }
            sharedRealm.version = Math.max(oldVersion, configuration.schemaVersion);
            for (Class<? extends RealmModel> clazz : configuration.mediator.getModelClasses()) {
                schema.columnInfo.put(clazz, configuration.mediator.validateTable(clazz, sharedRealm, false));
            }
        } finally {
            sharedRealm.lock.unlock();
        }
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public String getPath() {
        return configuration.path;
    }

    @Override
    public void close() {
        closed = true;
    }

    void beginTransaction() {
        checkIfValid();
        sharedRealm.lock.lock();
    }

    void commitTransaction() {
        sharedRealm.lock.unlock();
        for (Runnable listener : sharedRealm.commitListeners) {
            listener.run();
        }
    }

    <E extends RealmModel> E get(Class<E> clazz, Row row) {
        return configuration.mediator.newInstance(clazz, this, row, schema.getColumnInfo(clazz), false, Collections.<String>emptyList());
    }

    /** What a proxy's realm$injectObjectContext() takes while it is being built. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
