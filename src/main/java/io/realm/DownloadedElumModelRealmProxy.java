/*
 * Maps the DownloadedElumModel entity onto a Realm table and its rows. Static methods describe the
 * class to the RealmSchema, create the table, or check an existing table, and the check yields a
 * column-index holder that proxies use to address cells. copyOrUpdate, copy and update move an
 * unmanaged object into a Realm. They either create a row for its key or overwrite the row that
 * already has that key, and they recurse into the manuals links with a cache shared across the
 * whole copy. createDetachedCopy goes the other way and builds unmanaged objects down to a depth
 * limit. Each proxy instance keeps its binding in proxyState and columnInfo, and the setters act
 * differently while the row is still under construction.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumModel;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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
 * Managed counterpart of DownloadedElumModel. Every accessor reads or writes the row held by
 * proxyState through the indices in columnInfo, so realm$injectObjectContext() must have set both before any getter or
 * setter runs.
 */
public class DownloadedElumModelRealmProxy extends DownloadedElumModel
        implements RealmObjectProxy, DownloadedElumModelRealmProxyInterface {

    /**
     * Holds the table position of each persisted field, looked up once by name so accessors can
     * address cells by number. The index map passed to setIndicesMap carries the same eight values
     * keyed by field name.
     */
    static final class DownloadedElumModelColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each index is a position in the table's column list. initTable adds the columns in the
         * same order as fieldNames, so for a table it created keyIndex is 0 and imgUrlIndex is 7.
         * A table with extra or reordered columns can give other numbers.
         */
        public long keyIndex;
        public long marketIndex;
        public long languageIndex;
        public long modelCodeIndex;
        public long nameIndex;
        public long extraInfoIndex;
        public long manualsIndex;
        public long imgUrlIndex;

        /**
         * Resolves every field name against the given table through getValidColumnIndex, passing
         * path and the class name along with the field name. Then it hands the filled map to
         * setIndicesMap.
         */
        DownloadedElumModelColumnInfo(String path, Table table) {
            // The initial capacity of 8 matches the eight fields put below.
            final Map<String, Long> indicesMap = new HashMap<>(8);
            this.keyIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "key");
            indicesMap.put("key", this.keyIndex);
            this.marketIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "market");
            indicesMap.put("market", this.marketIndex);
            this.languageIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "language");
            indicesMap.put("language", this.languageIndex);
            this.modelCodeIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "modelCode");
            indicesMap.put("modelCode", this.modelCodeIndex);
            this.nameIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "name");
            indicesMap.put("name", this.nameIndex);
            this.extraInfoIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "extraInfo");
            indicesMap.put("extraInfo", this.extraInfoIndex);
            this.manualsIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "manuals");
            indicesMap.put("manuals", this.manualsIndex);
            this.imgUrlIndex = getValidColumnIndex(path, table, "DownloadedElumModel", "imgUrl");
            indicesMap.put("imgUrl", this.imgUrlIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the one held by src. src must be a
         * DownloadedElumModelColumnInfo or the cast throws ClassCastException. The index map is
         * taken from src through getIndicesMap rather than rebuilt from the fields.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            DownloadedElumModelColumnInfo src1 = (DownloadedElumModelColumnInfo) src;
            this.keyIndex = src1.keyIndex;
            this.marketIndex = src1.marketIndex;
            this.languageIndex = src1.languageIndex;
            this.modelCodeIndex = src1.modelCodeIndex;
            this.nameIndex = src1.nameIndex;
            this.extraInfoIndex = src1.extraInfoIndex;
            this.manualsIndex = src1.manualsIndex;
            this.imgUrlIndex = src1.imgUrlIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        /**
         * Relies on ColumnInfo.clone for the copy. The cast only narrows the result type, so
         * callers reach the eight index fields without casting.
         */
        @Override
        public final DownloadedElumModelColumnInfo clone() {
            return (DownloadedElumModelColumnInfo) super.clone();
        }

    }
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and the accessors
     * below dereference both without a null check.
     */
    private DownloadedElumModelColumnInfo columnInfo;
    private ProxyState<DownloadedElumModel> proxyState;
    /**
     * Holds the RealmList built on the first getManuals call. Later calls return the same
     * instance, so the row's link list is wrapped once per proxy.
     */
    private RealmList<DownloadedElumManual> manualsCache;
    /**
     * Field names in the order the schema declares them. The static block wraps the list as
     * unmodifiable, so this shared list cannot be changed through fieldNames.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<>();
        names.add("key");
        names.add("market");
        names.add("language");
        names.add("modelCode");
        names.add("name");
        names.add("extraInfo");
        names.add("manuals");
        names.add("imgUrl");
        fieldNames = Collections.unmodifiableList(names);
    }

    DownloadedElumModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row, column info, default-value flag and excluded fields that
     * the caller placed in BaseRealm.objectContext. copyOrUpdate fills that context just before
     * constructing a proxy and clears it in finally. The early return makes later calls no-ops, so
     * a proxy keeps the row it was first bound to.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DownloadedElumModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the binding so code such as setManuals and copyOrUpdate can compare another proxy's
     * Realm instance and read its row index.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        // As in every accessor, proxyState.getRealm$realm().checkIfValid() runs before the row is touched; keep it ahead
        // of the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * The primary key is never written here. During construction the call returns without storing
     * anything, because copy already passes the key to createObjectInternal. After construction it
     * always throws.
     */
    @Override
    public void setKey(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // checkIfValid runs before the throw, so an invalid Realm is reported by that check
            // instead of by the primary key message.
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the market cell of the bound row. initTable creates the column nullable and
     * validateTable insists on it, so null is a possible result.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMarket() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketIndex);
    }

    /**
     * During construction, the value is written only when getAcceptDefaultValue$realm is true, and
     * it goes through the Table-level call with the row's index. After construction, null clears
     * the cell with setNull and any other value is stored with setString.
     */
    @Override
    public void setMarket(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.marketIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Only the post-construction path calls checkIfValid; the construction branch above writes
        // without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marketIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.marketIndex, value);
    }

    /**
     * Same null-capable read as getMarket, for the language column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLanguage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageIndex);
    }

    /**
     * Follows the same construction, default-value and null rules as setMarket, writing the
     * language column.
     */
    @Override
    public void setLanguage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.languageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.languageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.languageIndex, value);
    }

    /**
     * Same null-capable read as getMarket, for the modelCode column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getModelCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelCodeIndex);
    }

    /**
     * Follows the same construction, default-value and null rules as setMarket, writing the
     * modelCode column.
     */
    @Override
    public void setModelCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modelCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.modelCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.modelCodeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Follows the same construction, default-value and null rules as setMarket, writing the name
     * column.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getExtraInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extraInfoIndex);
    }

    /**
     * Follows the same construction, default-value and null rules as setMarket, writing the
     * extraInfo column.
     */
    @Override
    public void setExtraInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extraInfoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.extraInfoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extraInfoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.extraInfoIndex, value);
    }

    /**
     * The returned list is live because it wraps the row's LinkView, so adding to it writes links
     * in the Realm. copy and update rely on this when they add to the list taken from the managed
     * target.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<DownloadedElumManual> getManuals() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (manualsCache != null) {
            return manualsCache;
        } else {
            // Built on first use only. setManuals does not touch manualsCache, so it changes the
            // links beneath an already returned list rather than replacing that list.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.manualsIndex);
            manualsCache = new RealmList<>(DownloadedElumManual.class, linkView, proxyState.getRealm$realm());
            return manualsCache;
        }
    }

    /**
     * Replaces the links in the manuals column with the given items in their order, and a null
     * value leaves zero links. Each item must be a valid managed object bound to this same Realm
     * instance, or IllegalArgumentException is raised.
     */
    @Override
    public void setManuals(RealmList<DownloadedElumManual> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in proxyState.getExcludeFields$realm() is left untouched.
            if (proxyState.getExcludeFields$realm().contains("manuals")) {
                return;
            }
            // Unlike the string setters this branch has no return, so after the list is rebuilt
            // control falls through to the link writing below. Null items and items for which
            // RealmObject.isManaged holds are kept as given. Every other item is replaced by what realm.copyToRealm
            // returns.
            if (value != null && !value.isManaged()) {
                // The cast requires the bound instance to be a Realm. copyToRealm is what turns
                // each unmanaged item into a managed one before the links are written.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<DownloadedElumManual> original = value;
                value = new RealmList<>();
                for (DownloadedElumManual item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.manualsIndex);
        // Clearing first makes this a replacement rather than an append. A null value stops right
        // after, so setManuals(null) leaves an empty link list.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // The RealmObjectProxy casts on the next lines are reached only for items that passed
            // this managed-and-valid check.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by identity, so an item from another instance opened on
            // the same file is refused as well.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Each link stores the target's row index, so the order of value becomes the order of
            // the link list.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same null-capable read as getMarket, for the imgUrl column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imgUrlIndex);
    }

    /**
     * Follows the same construction, default-value and null rules as setMarket, writing the imgUrl
     * column.
     */
    @Override
    public void setImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imgUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imgUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imgUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imgUrlIndex, value);
    }

    /**
     * Adds the class to realmSchema and returns it. When the schema already has an entry, that
     * entry is returned unchanged. key is the only property built with its first two flags set;
     * every other string property passes all three flags false.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("DownloadedElumModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DownloadedElumModel");
            realmObjectSchema.add(new Property("key", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("market", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("language", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("modelCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("extraInfo", RealmFieldType.STRING, false, false, false));
            // The manuals property needs the target class, so DownloadedElumManual is described
            // first when missing. This has to happen before realmSchema.get on the line below.
            if (!realmSchema.contains("DownloadedElumManual")) {
                DownloadedElumManualRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("manuals", RealmFieldType.LIST, realmSchema.get("DownloadedElumManual")));
            realmObjectSchema.add(new Property("imgUrl", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("DownloadedElumModel");
    }

    /**
     * Creates the class table with nullable string columns and one link-list column, then indexes
     * key and makes it the primary key. An existing table is returned as it is, whatever its
     * columns, and checking it is left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_DownloadedElumModel")) {
            Table table = sharedRealm.getTable("class_DownloadedElumModel");
            table.addColumn(RealmFieldType.STRING, "key", true);
            table.addColumn(RealmFieldType.STRING, "market", true);
            table.addColumn(RealmFieldType.STRING, "language", true);
            table.addColumn(RealmFieldType.STRING, "modelCode", true);
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "extraInfo", true);
            // The link column needs its target table, so the manual table is created first when it
            // is absent.
            if (!sharedRealm.hasTable("class_DownloadedElumManual")) {
                DownloadedElumManualRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "manuals", sharedRealm.getTable("class_DownloadedElumManual"));
            table.addColumn(RealmFieldType.STRING, "imgUrl", true);
            // Both the search index and the primary key are set on key, and validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return sharedRealm.getTable("class_DownloadedElumModel");
    }

    /**
     * Checks an existing table against this class and returns the resolved column indices,
     * throwing RealmMigrationNeededException at the first mismatch. Fewer than 8 columns always
     * fails. More than 8 fails unless allowExtraColumns is true, in which case it is only logged:
     * with 10 columns and the flag set, validation goes on. After that, each field is checked in
     * declaration order.
     */
    public static DownloadedElumModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_DownloadedElumModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DownloadedElumModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DownloadedElumModel");
        final long columnCount = table.getColumnCount();
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, for the presence and type
        // checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the field checks so the primary key and nullability checks
        // can address columns by number.
        final DownloadedElumModelColumnInfo columnInfo = new DownloadedElumModelColumnInfo(sharedRealm.getPath(), table);

        // Primary key checks come first. The table's primary key column must be key, its type
        // STRING, and it must pass the isColumnNullable and hasSearchIndex checks.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'key' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's primary key column must be the very column resolved for key. Comparing the
        // numbers catches a primary key that now sits on another field.
        if (table.getPrimaryKey() != columnInfo.keyIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field key");
        }
        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        // The key column must be nullable, which matches initTable and the findFirstNull lookup
        // that copyOrUpdate uses for a null key.
        if (!table.isColumnNullable(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'key' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("market")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'market' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("market") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'market' in existing Realm file.");
        }
        // Every string field must be nullable, so a non-nullable column fails even when its type
        // matches.
        if (!table.isColumnNullable(columnInfo.marketIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'market' is required. Either set @Required to field 'market' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("language")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'language' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("language") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'language' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.languageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'language' is required. Either set @Required to field 'language' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("modelCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'modelCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modelCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'modelCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.modelCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'modelCode' is required. Either set @Required to field 'modelCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("extraInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extraInfo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'extraInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.extraInfoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'extraInfo' is required. Either set @Required to field 'extraInfo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("manuals")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'manuals'");
        }
        if (columnTypes.get("manuals") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'DownloadedElumManual' for field 'manuals'");
        }
        // The link target must exist and have the same schema as the manual table. Checking the
        // type alone would accept a list pointing at any class.
        if (!sharedRealm.hasTable("class_DownloadedElumManual")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_DownloadedElumManual' for field 'manuals'");
        }
        Table manualsTable = sharedRealm.getTable("class_DownloadedElumManual");
        if (!table.getLinkTarget(columnInfo.manualsIndex).hasSameSchema(manualsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'manuals': '" + table.getLinkTarget(columnInfo.manualsIndex).getName() + "' expected - was '" + manualsTable.getName() + "'");
        }
        if (!columnTypes.containsKey("imgUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imgUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imgUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imgUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imgUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imgUrl' is required. Either set @Required to field 'imgUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the same class_ prefixed name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_DownloadedElumModel";
    }

    /**
     * Returns the managed object that stands for object in realm. A cache entry keyed by the
     * source object is reused, so a source reached twice within one copy yields a single row.
     * Otherwise, with update true, the row holding the same key is bound to a new proxy and
     * overwritten by update. Without update, or when no row matches, copy creates a new row.
     */
    public static DownloadedElumModel copyOrUpdate(Realm realm, DownloadedElumModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object from a realm whose threadId differs is rejected. One already in this realm, with the
        // same path from h(), is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The context is filled only around the proxy constructor below. The finally block clears
        // it so the found row cannot leak into the next proxy built from that context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DownloadedElumModel) cachedRealmObject;
        } else {
            DownloadedElumModel realmObject = null;
            boolean canUpdate = update;
            // With update, the row is looked up by key, and a null key uses the separate findFirstNull()
            // lookup. -1 means no row, and the call falls back to a plain copy.
            if (canUpdate) {
                Table table = realm.getTable(DownloadedElumModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = object.getKey();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // Binds the found row with default values off and no excluded fields, and
                        // the proxy constructed next picks these up through
                        // realm$injectObjectContext.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DownloadedElumModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.DownloadedElumModelRealmProxy();
                        // Caching before update runs means that any later lookup of object in this
                        // cache during the recursive copy of manuals gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: with update true and the key found at row 4, update receives the proxy for
            // row 4. If the key is absent, rowIndex is -1 and canUpdate turns false, so copy is
            // called with update still true, and the manuals are then copied with update as well.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row carrying the source's key through createObjectInternal, then writes the
     * remaining fields through the new proxy's setters. The new object is cached before the
     * manuals are copied, so a nested reference back to newObject resolves to this row instead of
     * another createObjectInternal.
     */
    public static DownloadedElumModel copy(Realm realm, DownloadedElumModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DownloadedElumModel) cachedRealmObject;
        } else {
            DownloadedElumModel realmObject = realm.createObjectInternal(DownloadedElumModel.class, newObject.getKey(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DownloadedElumModel realmObjectSource = newObject;
            DownloadedElumModel realmObjectCopy = realmObject;

            realmObjectCopy.setMarket(realmObjectSource.getMarket());
            realmObjectCopy.setLanguage(realmObjectSource.getLanguage());
            realmObjectCopy.setModelCode(realmObjectSource.getModelCode());
            realmObjectCopy.setName(realmObjectSource.getName());
            realmObjectCopy.setExtraInfo(realmObjectSource.getExtraInfo());

            // A null source list adds nothing. Each item is taken from cache when already copied,
            // or otherwise passed to the manual proxy's copyOrUpdate with the same update flag.
            // Appending to the managed list writes each link at once.
            RealmList<DownloadedElumManual> manualsList = realmObjectSource.getManuals();
            if (manualsList != null) {
                RealmList<DownloadedElumManual> manualsRealmList = realmObjectCopy.getManuals();
                for (int i = 0; i < manualsList.size(); i++) {
                    DownloadedElumManual cachemanuals = (DownloadedElumManual) cache.get(manualsList.get(i));
                    if (cachemanuals != null) {
                        manualsRealmList.add(cachemanuals);
                    } else {
                        manualsRealmList.add(DownloadedElumManualRealmProxy.copyOrUpdate(realm, manualsList.get(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setImgUrl(realmObjectSource.getImgUrl());
            return realmObject;
        }
    }

    /**
     * Builds an unmanaged copy that follows links to at most maxDepth levels. It returns null when
     * currentDepth exceeds maxDepth or the object is null. The cache maps each managed object to
     * its copy and the lowest depth it was reached at. Example: with maxDepth 0, only the string
     * fields are copied and manuals is set to null. With maxDepth 1, each manual is copied through
     * createDetachedCopy at depth 1.
     */
    public static DownloadedElumModel createDetachedCopy(DownloadedElumModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DownloadedElumModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DownloadedElumModel) cachedObject.object;
            } else {
                // This object was reached at a smaller depth than before, so the existing copy is
                // refilled and can follow links that the deeper visit cut off. The cached minDepth
                // is lowered to match.
                unmanagedObject = (DownloadedElumModel) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new DownloadedElumModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        DownloadedElumModel unmanagedCopy = unmanagedObject;
        DownloadedElumModel realmSource = realmObject;
        // unmanagedCopy is always an instance made with new DownloadedElumModel(), not this proxy,
        // so the proxy's setKey exception path is not involved here.
        unmanagedCopy.setKey(realmSource.getKey());
        unmanagedCopy.setMarket(realmSource.getMarket());
        unmanagedCopy.setLanguage(realmSource.getLanguage());
        unmanagedCopy.setModelCode(realmSource.getModelCode());
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setExtraInfo(realmSource.getExtraInfo());
        // At the depth limit the copy gets a null list, which differs from the empty list that a
        // model with zero manuals gets below.
        if (currentDepth == maxDepth) {
            unmanagedCopy.setManuals(null);
        } else {
            RealmList<DownloadedElumManual> managedmanualsList = realmSource.getManuals();
            RealmList<DownloadedElumManual> unmanagedmanualsList = new RealmList<>();
            // The list is attached before it is filled, so the copy holds the same list instance
            // that the loop appends to.
            unmanagedCopy.setManuals(unmanagedmanualsList);
            int nextDepth = currentDepth + 1;
            int size = managedmanualsList.size();
            for (int i = 0; i < size; i++) {
                // Passing the shared cache lets a manual already copied elsewhere in this call be
                // reused instead of copied again.
                DownloadedElumManual item = DownloadedElumManualRealmProxy.createDetachedCopy(managedmanualsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmanualsList.add(item);
            }
        }
        unmanagedCopy.setImgUrl(realmSource.getImgUrl());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except key on the already managed realmObject with the values from
     * newObject, and returns realmObject. The manuals links are cleared and rebuilt from the
     * source list, so a null source list leaves the row with zero manuals. Each manual comes from
     * cache or from the manual proxy's copyOrUpdate with update forced to true.
     */
    static DownloadedElumModel update(Realm realm, DownloadedElumModel realmObject, DownloadedElumModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        DownloadedElumModel realmObjectTarget = realmObject;
        DownloadedElumModel realmObjectSource = newObject;
        realmObjectTarget.setMarket(realmObjectSource.getMarket());
        realmObjectTarget.setLanguage(realmObjectSource.getLanguage());
        realmObjectTarget.setModelCode(realmObjectSource.getModelCode());
        realmObjectTarget.setName(realmObjectSource.getName());
        realmObjectTarget.setExtraInfo(realmObjectSource.getExtraInfo());
        RealmList<DownloadedElumManual> manualsList = realmObjectSource.getManuals();
        RealmList<DownloadedElumManual> manualsRealmList = realmObjectTarget.getManuals();
        manualsRealmList.clear();
        if (manualsList != null) {
            for (int i = 0; i < manualsList.size(); i++) {
                DownloadedElumManual cachemanuals = (DownloadedElumManual) cache.get(manualsList.get(i));
                if (cachemanuals != null) {
                    manualsRealmList.add(cachemanuals);
                } else {
                    manualsRealmList.add(DownloadedElumManualRealmProxy.copyOrUpdate(realm, manualsList.get(i), true, cache));
                }
            }
        }
        realmObjectTarget.setImgUrl(realmObjectSource.getImgUrl());
        return realmObject;
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, the same three
     * values equals compares, so equal proxies hash alike. The 64-bit row index is folded by
     * xoring its halves; for row 5 that term is 5.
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
     * Two proxies are equal when they are bound to the same file path, table and row, even through
     * different Realm instances. Because the class must match exactly, a plain DownloadedElumModel
     * is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DownloadedElumModelRealmProxy.class != o.getClass()) return false;

        DownloadedElumModelRealmProxy aDownloadedElumModel = (DownloadedElumModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDownloadedElumModel.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal, while a null on only one side makes the objects unequal.
        // The table name check below uses the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDownloadedElumModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once path and table agree, since an index alone only
        // identifies a row within one table.
        if (proxyState.getRow$realm().getIndex() != aDownloadedElumModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
