/*
 * Implements the database-backed subclass of PlaceSuggestionRealm, whose accessors read and write
 * one table row through column indices resolved from the table, with label as a nullable string
 * primary key and timestamp as a non-null long. Static methods build the schema entry and table,
 * check an existing table against that two-column layout, and copy objects in (copyOrUpdate, then
 * copy or update) or out (createDetachedCopy). A proxy gets its realm and row from a thread-local
 * object context that a caller sets before constructing it and clears afterwards. Construction
 * mode, ended by the constructor, decides how the two setters behave. equals and hashCode identify
 * an object by realm path, table name and row index.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceSuggestionRealmRealmProxy extends PlaceSuggestionRealm
        implements RealmObjectProxy, PlaceSuggestionRealmRealmProxyInterface {

    /**
     * Caches the column index of each field for one table, so the accessors never look a column up
     * by name on each call.
     */
    static final class PlaceSuggestionRealmColumnInfo extends ColumnInfo
            implements Cloneable {

        public long labelIndex;
        public long timestampIndex;

        /**
         * Resolves each field's index in the given table, passing path for error reporting, and
         * hands the same indices, keyed by field name, to setIndicesMap.
         */
        PlaceSuggestionRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.labelIndex = getValidColumnIndex(path, table, "PlaceSuggestionRealm", "label");
            indicesMap.put("label", this.labelIndex);
            this.timestampIndex = getValidColumnIndex(path, table, "PlaceSuggestionRealm", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            // The cast requires src to describe this same class; any other ColumnInfo subtype
            // fails here with ClassCastException.
            final PlaceSuggestionRealmColumnInfo srcInfo = (PlaceSuggestionRealmColumnInfo) src;
            this.labelIndex = srcInfo.labelIndex;
            this.timestampIndex = srcInfo.timestampIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final PlaceSuggestionRealmColumnInfo clone() {
            return (PlaceSuggestionRealmColumnInfo) super.clone();
        }

    }
    /**
     * Neither field has an initializer, so values that realm$injectObjectContext() assigns while the superclass
     * constructor runs are not reset afterwards.
     */
    private PlaceSuggestionRealmColumnInfo columnInfo;
    private ProxyState<PlaceSuggestionRealm> proxyState;

    /**
     * Names of the two persisted fields, in the order they are declared in the schema and table;
     * the list is wrapped unmodifiable, so the shared static copy cannot be changed by its
     * readers.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("label");
        names.add("timestamp");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext() must already have run during superclass
     * construction; otherwise this throws NullPointerException.
     */
    PlaceSuggestionRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once: a later call keeps the first realm and row instead of
        // re-reading a context that its caller may already have cleared.
        if (proxyState != null) {
            return;
        }
        // Reads the context the caller set on this thread just before construction, for example
        // newInstance in the mediator or the update branch of copyOrUpdate.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlaceSuggestionRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PlaceSuggestionRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$label() {
        // The realm is checked before the row is touched, and every accessor below follows the
        // same order.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    /**
     * Never stores the value. The label is written only when the row is created, from the key
     * passed to realm.createObjectInternal(...) in the create path.
     */
    @Override
    public void realmSet$label(String value) {
        // The primary key is only ignored while the object is under construction
        if (!proxyState.isUnderConstruction()) {
            // Outside construction, any call throws, even one passing the label the row already
            // has.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'label' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is a non-nullable INTEGER column (validateTable enforces this), so getLong
        // always yields a plain value.
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    /**
     * Under construction, this writes through the table at the row's index, or does nothing when
     * proxyState.getAcceptDefaultValue$realm() is false; otherwise it writes straight to the row.
     */
    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
        }
    }


    /**
     * Describes the class to the schema. label is the primary key, indexed and not required
     * (nullable); timestamp is required (not nullable), matching the nullability flags used in
     * initTable and enforced in validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("PlaceSuggestionRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("PlaceSuggestionRealm");
            realmObjectSchema.add(new Property("label", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("timestamp", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        // An existing schema entry is returned as is, so repeated calls never create a second
        // entry.
        return realmSchema.get("PlaceSuggestionRealm");
    }

    /**
     * This table name must stay equal to the one getTableName() returns. An existing table is returned
     * without adding or checking columns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_PlaceSuggestionRealm")) {
            Table table = sharedRealm.getTable("class_PlaceSuggestionRealm");
            // label is added nullable and timestamp non-nullable; validateTable rejects a table in
            // which either flag differs.
            table.addColumn(RealmFieldType.STRING, "label", true);
            table.addColumn(RealmFieldType.INTEGER, "timestamp", false);
            // The search index and the primary key are both set on label, and validateTable
            // requires both.
            table.addSearchIndex(table.getColumnIndex("label"));
            table.setPrimaryKey("label");
            return table;
        }
        return sharedRealm.getTable("class_PlaceSuggestionRealm");
    }

    /**
     * Checks, in order: the table exists, the column count, the primary key, then for each field
     * its presence, type, nullability and (for label) the index. Any mismatch throws
     * RealmMigrationNeededException carrying the realm path. On success it returns the resolved
     * indices.
     */
    public static PlaceSuggestionRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_PlaceSuggestionRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PlaceSuggestionRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_PlaceSuggestionRealm");
        final long columnCount = table.getColumnCount();
        // Example: with 3 columns, allowExtraColumns true only logs a debug line and false throws;
        // with 1 column it throws whatever the flag.
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // Collects the type of every column, extra ones included, so the checks below look fields
        // up by name and don't depend on column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the primary-key check, because that check compares
        // against labelIndex.
        final PlaceSuggestionRealmColumnInfo columnInfo = new PlaceSuggestionRealmColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'label' in existing Realm file. @PrimaryKey was added.");
        }
        // The key must sit on the label column itself; a key on the timestamp column throws and
        // names that column in the message.
        if (table.getPrimaryKey() != columnInfo.labelIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field label");
        }
        if (!columnTypes.containsKey("label")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("label") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'label' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.labelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'label' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("label"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'label' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
        }
        // The reverse of the label check: timestamp must not be nullable, because a primitive long
        // can't hold null.
        if (table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same literal appears in initTable and validateTable, and the mediator's getTableName
     * returns this value.
     */
    public static String getTableName() {
        return "class_PlaceSuggestionRealm";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact proxy class matches, so an unmanaged PlaceSuggestionRealm is never equal
        // to a proxy, and field values are never compared.
        if (o == null || PlaceSuggestionRealmRealmProxy.class != o.getClass()) return false;

        PlaceSuggestionRealmRealmProxy aPlaceSuggestionRealm = (PlaceSuggestionRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlaceSuggestionRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlaceSuggestionRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table name match, two proxies are equal exactly when they point at the
        // same row index.
        return proxyState.getRow$realm().getIndex() == aPlaceSuggestionRealm.proxyState.getRow$realm().getIndex();

    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Hashes the same three values that equals compares, so equal proxies hash alike. The
        // 64-bit row index is folded by XORing its halves; for example, row 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }
    /**
     * Copies object into realm, or with update true overwrites the row with the same label.
     * Objects whose realm has a different threadId are rejected first; an object already managed by a
     * realm with the same path is returned unchanged.
     */
    public static PlaceSuggestionRealm copyOrUpdate(Realm realm, PlaceSuggestionRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // throws even when it lives in the same realm file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // An object already managed by a realm with this path is returned without copying, so
            // no second row is created.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the copy already made during this operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlaceSuggestionRealm) cachedRealmObject;
        } else {
            PlaceSuggestionRealm realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(PlaceSuggestionRealm.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = object.realmGet$label();
                long rowIndex;
                // label is a nullable primary key, so a null label is looked up with findFirstNull
                // rather than findFirstString.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // -1 means no row has this label, so the object is inserted through copy instead.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is set so that the proxy built next binds to the row that
                        // was found, with default values not accepted. The finally block clears
                        // the context so that later constructions on this thread don't pick up
                        // this row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(PlaceSuggestionRealm.class), false, Collections.<String> emptyList());
                        realmObject = new PlaceSuggestionRealmRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // With a matching row, update overwrites its fields; otherwise copy inserts a new row
            // keyed by the label.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static PlaceSuggestionRealm copy(Realm realm, PlaceSuggestionRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlaceSuggestionRealm) cachedRealmObject;
        } else {
            // The row is created with its primary key already filled in from the label, which is
            // why the label setter never writes after construction.
            PlaceSuggestionRealm realmObject = realm.createObjectInternal(PlaceSuggestionRealm.class,
                    newObject.realmGet$label(),
                    false, Collections.<String>emptyList());
            // The object is cached before its fields are set, so a reference to it reached while
            // copying resolves to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // The proxy returned by createObjectInternal has finished construction, so this takes
            // the direct row-write branch of the timestamp setter.
            realmObject.realmSet$timestamp(newObject.realmGet$timestamp());
            return realmObject;
        }
    }


    public static PlaceSuggestionRealm createDetachedCopy(PlaceSuggestionRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, the root call at depth 0 returns a copy, while a call at depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlaceSuggestionRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PlaceSuggestionRealm) cachedObject.object;
            } else {
                unmanagedObject = (PlaceSuggestionRealm) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new PlaceSuggestionRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Both values are read from the managed row and set on the unmanaged instance.
        unmanagedObject.realmSet$label(realmObject.realmGet$label());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        return unmanagedObject;
    }

    static PlaceSuggestionRealm update(Realm realm, PlaceSuggestionRealm realmObject, PlaceSuggestionRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Only timestamp is written, because the row was found by label, so its label already
        // equals newObject's.
        realmObject.realmSet$timestamp(newObject.realmGet$timestamp());
        return realmObject;
    }
}
