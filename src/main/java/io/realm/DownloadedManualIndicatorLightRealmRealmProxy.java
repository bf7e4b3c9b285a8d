/*
 * Binds a DownloadedManualIndicatorLightRealm to one row of the Realm table
 * class_DownloadedManualIndicatorLightRealm, which has five string columns and uses key as its
 * primary key. initTable creates the table, and validateTable checks an existing one and returns
 * its column indices. Each proxy reads and writes its row through those indices in columnInfo, and
 * through the row and Realm held in proxyState. copyOrUpdate and copy bring an unmanaged object
 * into a Realm, reusing a row with the same key when update is set; createDetachedCopy makes an
 * unmanaged object from a managed one. A proxy works only after realm$injectObjectContext has
 * filled proxyState from the context that a caller such as copyOrUpdate sets around the
 * constructor call.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;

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

/**
 * Extends the model class, so it can stand wherever the model is used, but each accessor override
 * goes to the table row and never calls the model's own version.
 */
public class DownloadedManualIndicatorLightRealmRealmProxy extends DownloadedManualIndicatorLightRealm
        implements RealmObjectProxy, DownloadedManualIndicatorLightRealmRealmProxyInterface {

    /**
     * Holds each field's table column index, resolved once per table, so accessors never look a
     * column up by name.
     */
    static final class DownloadedManualIndicatorLightRealmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * These are column positions in the table, not positions in fieldNames. They come either
         * from the table in the constructor or from copyColumnInfoFrom.
         */
        public long keyIndex;
        public long fileNameIndex;
        public long iconFileNameIndex;
        public long typeIndex;
        public long titleIndex;

        /**
         * Each index is resolved before it goes into the map, so the map passed to setIndicesMap(indicesMap)
         * holds the same five values as the fields.
         */
        DownloadedManualIndicatorLightRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.keyIndex = getValidColumnIndex(path, table, "DownloadedManualIndicatorLightRealm", "key");
            indicesMap.put("key", this.keyIndex);

            this.fileNameIndex = getValidColumnIndex(path, table, "DownloadedManualIndicatorLightRealm", "fileName");
            indicesMap.put("fileName", this.fileNameIndex);

            this.iconFileNameIndex = getValidColumnIndex(path, table, "DownloadedManualIndicatorLightRealm", "iconFileName");
            indicesMap.put("iconFileName", this.iconFileNameIndex);

            this.typeIndex = getValidColumnIndex(path, table, "DownloadedManualIndicatorLightRealm", "type");
            indicesMap.put("type", this.typeIndex);

            this.titleIndex = getValidColumnIndex(path, table, "DownloadedManualIndicatorLightRealm", "title");
            indicesMap.put("title", this.titleIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all five indices and the name map from src. src must be this same class, or
         * the cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            final DownloadedManualIndicatorLightRealmColumnInfo src1 = (DownloadedManualIndicatorLightRealmColumnInfo) src;
            this.keyIndex = src1.keyIndex;
            this.fileNameIndex = src1.fileNameIndex;
            this.iconFileNameIndex = src1.iconFileNameIndex;
            this.typeIndex = src1.typeIndex;
            this.titleIndex = src1.titleIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        /**
         * Narrows the return type of ColumnInfo.clone so callers need no cast.
         */
        @Override
        public final DownloadedManualIndicatorLightRealmColumnInfo clone() {
            return (DownloadedManualIndicatorLightRealmColumnInfo) super.clone();
        }

    }
    /**
     * Both fields are set only by realm$injectObjectContext, and every accessor dereferences them
     * without a null check.
     */
    private DownloadedManualIndicatorLightRealmColumnInfo columnInfo;
    private ProxyState<DownloadedManualIndicatorLightRealm> proxyState;

    /**
     * Same names and order as the columns created in initTable.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("key");
        names.add("fileName");
        names.add("iconFileName");
        names.add("type");
        names.add("title");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * proxyState must already be set by realm$injectObjectContext, or this line throws
     * NullPointerException. setConstructionFinished ends the window in which setKey is ignored and
     * the other setters take the construction path.
     */
    DownloadedManualIndicatorLightRealmRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once: a second call keeps the first context, even if the shared context has
        // changed since.
        if (proxyState != null) {
            return;
        }
        // Reads the Realm, row, column info and flags that a caller such as copyOrUpdate stored
        // with objectContext.set just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DownloadedManualIndicatorLightRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DownloadedManualIndicatorLightRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, so a problem with the Realm is raised before the
     * row is touched. The other getters follow the same order.
     */
    @Override
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        // When proxyState.isUnderConstruction() is true the call is ignored. Otherwise it always throws, so copy
        // passes the key into realm.createObjectInternal(...) when it creates the row instead of calling this setter.
        if (proxyState.isUnderConstruction()) {
            // Primary key: nothing to write here
            return;
        } else {
            // checkIfValid runs before the throw, so anything it raises takes precedence over the
            // primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    public String getFileName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    @Override
    public void setFileName(String value) {
        // When proxyState.isUnderConstruction() is true and proxyState.getAcceptDefaultValue$realm() is false, the value is silently dropped.
        // Null goes to its own call on both paths instead of through the string write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameIndex, row.getIndex(), value, true);
        } else {
            // After construction, every write first checks the Realm and then goes through the row
            // itself rather than through the table.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileNameIndex, value);
        }
    }

    @Override
    public String getIconFileName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconFileNameIndex);
    }

    /**
     * Takes the same two paths as setFileName, aimed at iconFileNameIndex.
     */
    @Override
    public void setIconFileName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconFileNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.iconFileNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconFileNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.iconFileNameIndex, value);
        }
    }

    @Override
    public String getType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Takes the same two paths as setFileName, aimed at typeIndex.
     */
    @Override
    public void setType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Takes the same two paths as setFileName, aimed at titleIndex.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    /**
     * Returns the existing schema untouched when the class is already present, so repeated calls
     * never add the properties twice. On the first call it adds the five properties in fieldNames
     * order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("DownloadedManualIndicatorLightRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DownloadedManualIndicatorLightRealm");
            // key differs from the other four properties only in the two flags after its type.
            realmObjectSchema.add(new Property("key", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("fileName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("iconFileName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("type", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("title", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("DownloadedManualIndicatorLightRealm");
    }

    /**
     * Creates the table and its columns only when the table is missing. Otherwise it returns the
     * existing table as found, without checking it; checking is left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_DownloadedManualIndicatorLightRealm")) {
            Table table = sharedRealm.getTable("class_DownloadedManualIndicatorLightRealm");
            // The true passed for every column, key included, matches validateTable's requirement
            // that each column pass isColumnNullable.
            table.addColumn(RealmFieldType.STRING, "key", true);
            table.addColumn(RealmFieldType.STRING, "fileName", true);
            table.addColumn(RealmFieldType.STRING, "iconFileName", true);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            // Adds the search index before setPrimaryKey, and validateTable later checks for both
            // on key.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return sharedRealm.getTable("class_DownloadedManualIndicatorLightRealm");
    }

    /**
     * Checks run in order, and the first mismatch throws RealmMigrationNeededException. Every
     * field must exist, be STRING and pass table.isColumnNullable.
     */
    public static DownloadedManualIndicatorLightRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_DownloadedManualIndicatorLightRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DownloadedManualIndicatorLightRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DownloadedManualIndicatorLightRealm");
        final long columnCount = table.getColumnCount();
        // Example: with 4 columns it throws at once. With 6 it only logs when allowExtraColumns is
        // true and throws otherwise. With exactly 5 it goes straight on.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so the checks below find
        // each field by name whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary-key checks because they compare table.getPrimaryKey() with keyIndex.
        final DownloadedManualIndicatorLightRealmColumnInfo columnInfo = new DownloadedManualIndicatorLightRealmColumnInfo(sharedRealm.getPath(), table);

        // Both primary-key checks run before any per-field check, so a table without a primary key
        // fails here even if other fields are also wrong.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'key' in existing Realm file. @PrimaryKey was added.");
        }
        // Compares column indices: a primary key on any other column, such as fileName, fails
        // here, and the message names that column.
        if (table.getPrimaryKey() != columnInfo.keyIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field key");
        }
        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'key' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("fileName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fileName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fileName' is required. Either set @Required to field 'fileName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("iconFileName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'iconFileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iconFileName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'iconFileName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.iconFileNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'iconFileName' is required. Either set @Required to field 'iconFileName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned indices are the ones proxies then use for every read and write.
        return columnInfo;
    }

    /**
     * Same name that initTable and validateTable use: the model name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_DownloadedManualIndicatorLightRealm";
    }

    /**
     * Brings object into realm and returns the managed result. An object already managed by a
     * Realm at the same path comes back as is, and one already handled in this operation comes
     * from cache. Otherwise an existing row with the same key is updated when update is set, or a
     * new row is made.
     */
    public static DownloadedManualIndicatorLightRealm copyOrUpdate(Realm realm, DownloadedManualIndicatorLightRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects an object managed by a Realm on another thread before any path comparison is
        // made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache maps source objects to their managed counterparts for the whole operation, so the
        // same source object is never copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DownloadedManualIndicatorLightRealm) cachedRealmObject;
        }

        DownloadedManualIndicatorLightRealm realmObject = null;
        // Example: with update true and key "a" found at row 3, a proxy is bound to row 3 and its
        // four other fields are overwritten. If the key is not found, the lookup gives -1,
        // canUpdate turns false and copy adds a new row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DownloadedManualIndicatorLightRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = object.getKey();
            long rowIndex;
            // A null key uses its own lookup, table.findFirstNull, instead of the value search.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Fills the shared context so that the proxy's realm$injectObjectContext binds
                    // it to the found row. The clear in finally runs even if construction throws,
                    // so the context is not left behind for the next object.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DownloadedManualIndicatorLightRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.DownloadedManualIndicatorLightRealmRealmProxy();
                    // Cached before update runs, so a later lookup of the same source object
                    // reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with newObject's key and fills the other four fields. It does not look for
     * an existing row; update behaviour is handled in copyOrUpdate.
     */
    public static DownloadedManualIndicatorLightRealm copy(Realm realm, DownloadedManualIndicatorLightRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DownloadedManualIndicatorLightRealm) cachedRealmObject;
        }

        // The key goes in at creation because setKey throws once construction is finished.
        DownloadedManualIndicatorLightRealm realmObject = realm.createObjectInternal(DownloadedManualIndicatorLightRealm.class, newObject.getKey(), false, Collections.<String>emptyList());
        // Cached before the field copies, in the same order as copyOrUpdate.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.setFileName(newObject.getFileName());
        realmObject.setIconFileName(newObject.getIconFileName());
        realmObject.setType(newObject.getType());
        realmObject.setTitle(newObject.getTitle());
        return realmObject;
    }

    /**
     * Builds an unmanaged object that holds realmObject's five values. It returns null for a null
     * object or past maxDepth; for example, with maxDepth 1 it copies at depths 0 and 1 and
     * returns null at depth 2.
     */
    public static DownloadedManualIndicatorLightRealm createDetachedCopy(DownloadedManualIndicatorLightRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DownloadedManualIndicatorLightRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DownloadedManualIndicatorLightRealm) cachedObject.object;
            } else {
                unmanagedObject = (DownloadedManualIndicatorLightRealm) cachedObject.object;
                cachedObject.minDepth = currentDepth; // Record the lower depth.
            }
        } else {
            // New objects are cached with their depth, so later visits can be compared against
            // minDepth.
            unmanagedObject = new DownloadedManualIndicatorLightRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // unmanagedObject is a plain model instance, so setKey here is the model's setter, not the
        // proxy's throwing one.
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setFileName(realmObject.getFileName());
        unmanagedObject.setIconFileName(realmObject.getIconFileName());
        unmanagedObject.setType(realmObject.getType());
        unmanagedObject.setTitle(realmObject.getTitle());

        return unmanagedObject;
    }

    /**
     * Overwrites the four non-key fields of the managed realmObject from newObject, nulls
     * included. key stays as found, since it was the lookup value and setKey would throw.
     */
    static DownloadedManualIndicatorLightRealm update(Realm realm, DownloadedManualIndicatorLightRealm realmObject, DownloadedManualIndicatorLightRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setFileName(newObject.getFileName());
        realmObject.setIconFileName(newObject.getIconFileName());
        realmObject.setType(newObject.getType());
        realmObject.setTitle(newObject.getTitle());
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the Realm path, table name and row index, the same three values that equals
     * compares, so equal proxies get equal hashes. Example: rowIndex 5 contributes 5, because its
     * upper 32 bits are zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxies for the same row of the same table in the same Realm file are equal;
     * field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the same class means a plain model object never equals a proxy, even when its
        // values match.
        if (getClass() != o.getClass()) return false;
        DownloadedManualIndicatorLightRealmRealmProxy aDownloadedManualIndicatorLightRealm = (DownloadedManualIndicatorLightRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDownloadedManualIndicatorLightRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDownloadedManualIndicatorLightRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aDownloadedManualIndicatorLightRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
