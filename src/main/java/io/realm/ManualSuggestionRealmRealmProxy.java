/*
 * Maps the ManualSuggestionRealm model onto a Realm table with four columns: a string primary key
 * "key", the nullable strings "locale" and "keyword", and a non-null integer "timestamp". Static
 * methods create the schema and the table, check an existing table and return the column indices
 * found in it, and copy unmanaged objects into a realm, either as new rows or as updates of the
 * row that has the same key. Each proxy instance reads and writes its fields through a row and the
 * column indices that realm$injectObjectContext binds to it. Equality and hashing compare realm
 * path, table name and row index, not field values.
 */
package io.realm;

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

public class ManualSuggestionRealmRealmProxy extends com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm
        implements RealmObjectProxy, ManualSuggestionRealmRealmProxyInterface {

    /**
     * Holds the column index of each of the four fields. The copyColumnInfoFrom(ColumnInfo) override must copy
     * every index field, or a copied info would keep stale indices.
     */
    static final class ManualSuggestionRealmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Column positions looked up by name in the constructor. Every accessor reads or writes
         * the row at these positions, so they must belong to the table that holds the row.
         */
        public long keyIndex;
        public long localeIndex;
        public long keywordIndex;
        public long timestampIndex;

        /**
         * Looks up each of the four columns by name through getValidColumnIndex, passing along the
         * path and the class name. It also builds a name-to-index map of four entries, which it
         * registers with setIndicesMap.
         */
        ManualSuggestionRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.keyIndex = getValidColumnIndex(path, table, "ManualSuggestionRealm", "key");
            indicesMap.put("key", this.keyIndex);

            this.localeIndex = getValidColumnIndex(path, table, "ManualSuggestionRealm", "locale");
            indicesMap.put("locale", this.localeIndex);

            this.keywordIndex = getValidColumnIndex(path, table, "ManualSuggestionRealm", "keyword");
            indicesMap.put("keyword", this.keywordIndex);

            this.timestampIndex = getValidColumnIndex(path, table, "ManualSuggestionRealm", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            // The cast throws ClassCastException for any other ColumnInfo subclass, and that
            // happens before any index of this instance is changed.
            final ManualSuggestionRealmColumnInfo src1 = (ManualSuggestionRealmColumnInfo) src;
            this.keyIndex = src1.keyIndex;
            this.localeIndex = src1.localeIndex;
            this.keywordIndex = src1.keywordIndex;
            this.timestampIndex = src1.timestampIndex;

            // The name map is taken from the source as well, so that it agrees with the indices
            // copied above.
            setIndicesMap(src1.getIndicesMap());
        }

        @Override
        public final ManualSuggestionRealmColumnInfo clone() {
            return (ManualSuggestionRealmColumnInfo) super.clone();

        }

    }
    /**
     * Both fields are null until realm$injectObjectContext fills them. Every accessor and
     * equals/hashCode dereference them.
     */
    private ManualSuggestionRealmColumnInfo columnInfo;
    private ProxyState<com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm> proxyState;
    /**
     * Same order as the columns added in initTable. The list is unmodifiable, so callers cannot
     * change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key");
        fieldNames.add("locale");
        fieldNames.add("keyword");
        fieldNames.add("timestamp");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set here by realm$injectObjectContext. Otherwise this call throws
     * NullPointerException.
     */
    ManualSuggestionRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the object context of the realm that is constructing it.
    @Override
    public void realm$injectObjectContext() {
        // The guard makes injection happen once: a second call keeps the first realm, row and
        // column info.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that the caller filled through objectContext.set before creating the
        // proxy, as copyOrUpdate does.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ManualSuggestionRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether the setters write or drop values while the object is still
        // under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String getKey() {
        // The realm is validated before the row is read, so an invalid realm fails here rather
        // than in the row access.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public String getLocale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localeIndex);
    }

    @Override
    public void setLocale(String value) {
        // Two paths: when proxyState.isUnderConstruction() is true and proxyState.getAcceptDefaultValue$realm() is false, the value is dropped
        // silently with no write and no error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localeIndex, row.getIndex(), true);
            } else {
                // During construction the value is written through the row's table by row index,
                // with true as the last argument, instead of through the row accessor used after
                // construction.
                row.getTable().setString(columnInfo.localeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.localeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.localeIndex, value);
            }
        }
    }

    @Override
    public String getKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keywordIndex);
    }

    @Override
    public void setKeyword(String value) {
        // Same two paths as setLocale: the value is dropped during construction unless default
        // values are accepted, and null is written as a null cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keywordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.keywordIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.keywordIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.keywordIndex, value);
            }
        }
    }

    @Override
    public long getTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    @Override
    public void setTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Because the field is a primitive long, there is no null branch, unlike the string
            // setters.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(),
                    value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
        }
    }

    @Override
    public void setKey(String value) {
        // The key is fixed once the object exists. In the isUnderConstruction() branch the value is ignored, and the
        // other branch always throws after the getRealm$realm().checkIfValid() call.
        if (proxyState.isUnderConstruction()) {
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    /**
     * Idempotent: if the schema already holds the class, it is returned untouched, so a changed
     * property definition is not applied here. Only "key" has the second and third Property flags
     * set, and only "timestamp" has the last one set.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("ManualSuggestionRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("ManualSuggestionRealm");
            realmObjectSchema.add(new Property("key", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("locale", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("keyword", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("timestamp", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("ManualSuggestionRealm");
    }

    /**
     * A table that already exists is returned without any check; validateTable does the checking.
     * On a new table the columns are added in the same order as FIELD_NAMES.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_ManualSuggestionRealm")) {
            Table table = sharedRealm.getTable("class_ManualSuggestionRealm");
            // Nullability set here must match validateTable: the three string columns are
            // nullable, while timestamp is not.
            table.addColumn(RealmFieldType.STRING, "key", true);
            table.addColumn(RealmFieldType.STRING, "locale", true);
            table.addColumn(RealmFieldType.STRING, "keyword", true);
            table.addColumn(RealmFieldType.INTEGER, "timestamp", false);
            // The search index goes on "key" before it is made the primary key. validateTable
            // later requires both.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return sharedRealm.getTable("class_ManualSuggestionRealm");
    }

    /**
     * Example: with 5 columns and allowExtraColumns true, the extra column is only logged and
     * checking goes on. With 5 columns and the flag false, it throws. With 3 columns it always
     * throws.
     */
    public static ManualSuggestionRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ManualSuggestionRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ManualSuggestionRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ManualSuggestionRealm");
        final long columnCount = table.getColumnCount();
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Records the name and type of every column, extra ones included, so the checks below can
        // test each expected field by name.
        for (long i_ = 0; i_ < columnCount; i_++) {
            columnTypes.put(table.getColumnName(i_), table.getColumnType(i_));
        }

        // Built before the per-field checks, which rely on its indices for the nullability tests.
        final ManualSuggestionRealmColumnInfo columnInfo = new ManualSuggestionRealmColumnInfo(sharedRealm.getPath(), table);

        // The primary-key checks come before the field checks. A table with no primary key reports
        // that first, even if fields are also missing.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'key' in existing Realm file. @PrimaryKey was added.");
        }
        // Compares column positions. The key must be the primary key at the index that columnInfo
        // found for "key".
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
        if (!columnTypes.containsKey("locale")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locale' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locale") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locale' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locale' is required. Either set @Required to field 'locale' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("keyword")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'keyword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("keyword") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'keyword' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.keywordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'keyword' is required. Either set @Required to field 'keyword' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
        }
        // The reverse of the string fields: timestamp must not allow null, because it maps to a
        // primitive long.
        if (table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_ManualSuggestionRealm";
    }

    /**
     * Decides between three outcomes. An object already managed by this realm file is returned as
     * is. With update true and an existing row for the object's key, that row is overwritten.
     * Otherwise a new row is created through copy.
     */
    @SuppressWarnings("cast")
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm copyOrUpdate(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object tied to a realm whose threadId differs from this realm's threadId is rejected before the h()
        // comparison. Such an object is therefore never returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The paths match, so the object is already stored in this realm file and no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made during this copy operation, so an
        // object reached twice maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm) cachedRealmObject;
        }

        com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm realmObject = null;
        boolean canUpdate = update;
        // Example: update is true and key "a" is found at row 7. A proxy is bound to row 7 and
        // update() overwrites its fields. If "a" is absent, the find returns -1, canUpdate turns
        // false, and copy() inserts a new row.
        if (canUpdate) {
            Table table = realm.getTable(com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((ManualSuggestionRealmRealmProxyInterface) object).getKey();
            long rowIndex;
            if (value == null) {
                // A null key is searched with findFirstNull, since the key column allows null.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false, so field setters called while the proxy is
                    // constructed do not write to the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ManualSuggestionRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the context even if construction throws, so the
                    // next proxy created cannot pick up this row.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the key already set, because setKey refuses changes afterwards. It then
     * copies the other three fields through the proxy setters. The cache entry is added before the
     * fields are copied.
     */
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm copy(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm) realmObjectProxy;
        }

        // false and an empty exclude list are passed, as in copyOrUpdate, so construction-time
        // setters write nothing and no field is skipped.
        com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm realmObject = realm.createObjectInternal(com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm.class, newObject.getKey(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ManualSuggestionRealmRealmProxyInterface realmObjectCopy = (ManualSuggestionRealmRealmProxyInterface) realmObject;
        ManualSuggestionRealmRealmProxyInterface realmObjectSource = (ManualSuggestionRealmRealmProxyInterface) newObject;

        realmObjectCopy.setLocale(realmObjectSource.getLocale());
        realmObjectCopy.setKeyword(realmObjectSource.getKeyword());
        realmObjectCopy.setTimestamp(realmObjectSource.getTimestamp());
        return realmObject;
    }

    /**
     * Returns an unmanaged object filled from realmObject. Example: maxDepth 0 copies the object
     * at depth 0 and returns null at depth 1. An object cached at depth 2 and requested again at
     * depth 1 reuses the cached instance, lowers its minDepth and refills its fields.
     */
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm createDetachedCopy(com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm) cachedObject.object;
            } else {
                unmanagedObject = (com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // setKey here is the plain model's setter on an unmanaged object, not the proxy's setKey,
        // which throws after construction.
        unmanagedObject.setKey(((ManualSuggestionRealmRealmProxyInterface) realmObject).getKey());
        unmanagedObject.setLocale(((ManualSuggestionRealmRealmProxyInterface) realmObject).getLocale());
        unmanagedObject.setKeyword(((ManualSuggestionRealmRealmProxyInterface) realmObject).getKeyword());
        unmanagedObject.setTimestamp(((ManualSuggestionRealmRealmProxyInterface) realmObject).getTimestamp());
        return unmanagedObject;
    }

    /**
     * The key is not copied, because realmObject was found by that same key in copyOrUpdate. Only
     * locale, keyword and timestamp are overwritten.
     */
    static com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm update(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm realmObject, com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ManualSuggestionRealmRealmProxyInterface realmObjectCopy = (ManualSuggestionRealmRealmProxyInterface) realmObject;
        ManualSuggestionRealmRealmProxyInterface realmObjectSource = (ManualSuggestionRealmRealmProxyInterface) newObject;
        realmObjectCopy.setLocale(realmObjectSource.getLocale());
        realmObjectCopy.setKeyword(realmObjectSource.getKeyword());
        realmObjectCopy.setTimestamp(realmObjectSource.getTimestamp());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When RealmObject.isValid(this) is false, no getter is called and the placeholder text is
        // returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: ManualSuggestionRealm =
        // [{key:a},{locale:null},{keyword:x},{timestamp:5}]. A null string is printed as the text
        // null.
        StringBuilder stringBuilder = new StringBuilder("ManualSuggestionRealm = [");
        stringBuilder.append("{key:");
        // Each string getter is called twice, once for the null test and once for the value, and
        // both calls read the row.
        stringBuilder.append(getKey() != null ? getKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(getLocale() != null ? getLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyword:");
        stringBuilder.append(getKeyword() != null ? getKeyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values that equals compares, so two proxies for one row
        // in one realm file get the same hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR with the upper 32 bits folds a long into an int. For row 5 the upper half is
        // zero, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass is compared rather than using instanceof, so only another proxy of this exact
        // class can be equal.
        if (getClass() != o.getClass()) return false;

        ManualSuggestionRealmRealmProxy aManualSuggestionRealm = (ManualSuggestionRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aManualSuggestionRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aManualSuggestionRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row index of the same table in the
        // same realm file, whatever their field values are.
        if (proxyState.getRow$realm().getIndex() != aManualSuggestionRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
