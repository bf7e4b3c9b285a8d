/*
 * Binds the DownloadedElumManual model to a Realm table named class_DownloadedElumManual, which
 * has 15 columns and a nullable String primary key, 'key'. initTable builds that table when it is
 * absent. validateTable checks an existing table field by field and returns the
 * DownloadedElumManualColumnInfo whose indices every accessor uses. A proxy takes its Realm, row
 * and column info from BaseRealm.objectContext in realm$injectObjectContext, so that context has
 * to be filled before a proxy is constructed. copyOrUpdate, copy and update move values from a
 * plain object into a row, createDetachedCopy moves them back out, and equals and hashCode compare
 * Realm path, table name and row index.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;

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
 * Every accessor of the model is overridden here, so reads and writes go to the bound table row
 * instead of the object's own state. copyOrUpdate tests for RealmObjectProxy to find objects that
 * may already belong to a Realm, and it reads their proxyState to decide how to treat them.
 */
public class DownloadedElumManualRealmProxy extends com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual
    implements RealmObjectProxy, DownloadedElumManualRealmProxyInterface {

    /**
     * Holds one column index per persisted field, resolved against a concrete table. validateTable
     * builds it, and the proxy reads it through columnInfo on every get and set. An index here
     * must therefore match the column layout of the open file, or an accessor would address
     * another column.
     */
    static final class DownloadedElumManualColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * The 15 fields below hold table column indices, not values. They are listed in the order
         * of initTable's addColumn calls, but the constructor looks each one up by column name
         * rather than taking it from that order.
         */
        public long keyIndex;
        public long urlFileIndex;
        public long mimeTypeIndex;
        public long lastUpdateIndex;
        public long titleIndex;
        public long imgUrlIndex;
        public long downloadedIndex;
        public long marketIndex;
        public long languageIndex;
        public long modelCodeIndex;
        public long genericCodeIndex;
        public long monthIndex;
        public long yearIndex;
        public long periodIndex;
        /**
         * Index of the column named 'ts'. The model exposes this column through getTimestamp and
         * setTimestamp, so the accessor name and the column name differ.
         */
        public long tsIndex;

        /**
         * Called from validateTable with the Realm file path and the class_DownloadedElumManual
         * table. The path, the class name and each column name all go to getValidColumnIndex,
         * which supplies the index stored for that column.
         */
        DownloadedElumManualColumnInfo(String path, Table table) {
            // The capacity matches the 15 fields. Each index is stored both in its own field and
            // in the map under its field name, and the map is passed to setIndicesMap(indicesMap) only after
            // all 15 entries are in.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.keyIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "key");
            indicesMap.put("key", this.keyIndex);

            this.urlFileIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "urlFile");
            indicesMap.put("urlFile", this.urlFileIndex);

            this.mimeTypeIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "mimeType");
            indicesMap.put("mimeType", this.mimeTypeIndex);

            this.lastUpdateIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "lastUpdate");
            indicesMap.put("lastUpdate", this.lastUpdateIndex);

            this.titleIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "title");
            indicesMap.put("title", this.titleIndex);

            this.imgUrlIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "imgUrl");
            indicesMap.put("imgUrl", this.imgUrlIndex);

            this.downloadedIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "downloaded");
            indicesMap.put("downloaded", this.downloadedIndex);

            this.marketIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "market");
            indicesMap.put("market", this.marketIndex);

            this.languageIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "language");
            indicesMap.put("language", this.languageIndex);

            this.modelCodeIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "modelCode");
            indicesMap.put("modelCode", this.modelCodeIndex);

            this.genericCodeIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "genericCode");
            indicesMap.put("genericCode", this.genericCodeIndex);

            this.monthIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "month");
            indicesMap.put("month", this.monthIndex);

            this.yearIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "year");
            indicesMap.put("year", this.yearIndex);

            this.periodIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "period");
            indicesMap.put("period", this.periodIndex);

            this.tsIndex = getValidColumnIndex(path, table, "DownloadedElumManual", "ts");
            indicesMap.put("ts", this.tsIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 15 indices in place from another instance. That instance must be a
         * DownloadedElumManualColumnInfo, or the cast throws ClassCastException. The indices map
         * is also taken from the source through getIndicesMap, so afterwards the fields and the
         * map both describe the source's table rather than this object's former one.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            final DownloadedElumManualColumnInfo src1 = (DownloadedElumManualColumnInfo) src;
            this.keyIndex = src1.keyIndex;
            this.urlFileIndex = src1.urlFileIndex;
            this.mimeTypeIndex = src1.mimeTypeIndex;
            this.lastUpdateIndex = src1.lastUpdateIndex;
            this.titleIndex = src1.titleIndex;
            this.imgUrlIndex = src1.imgUrlIndex;
            this.downloadedIndex = src1.downloadedIndex;
            this.marketIndex = src1.marketIndex;
            this.languageIndex = src1.languageIndex;
            this.modelCodeIndex = src1.modelCodeIndex;
            this.genericCodeIndex = src1.genericCodeIndex;
            this.monthIndex = src1.monthIndex;
            this.yearIndex = src1.yearIndex;
            this.periodIndex = src1.periodIndex;
            this.tsIndex = src1.tsIndex;

            setIndicesMap(src1.getIndicesMap());
        }

        /**
         * Returns super.clone() cast to this type, so callers receive the index fields without a
         * cast of their own. The class implements Cloneable for this call.
         */
        @Override
        public final DownloadedElumManualColumnInfo clone() {
            return (DownloadedElumManualColumnInfo) super.clone();
        }

    }
    /**
     * Assigned in realm$injectObjectContext from the context's column info. Every getter and
     * setter reads its column index from here, so it must be set before any accessor runs.
     */
    private DownloadedElumManualColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the construction flag and the accept-default-value flag that the
     * accessors consult. It stays null until realm$injectObjectContext runs, and that method uses
     * the null check to run its body at most once.
     */
    private ProxyState<com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual> proxyState;
    /**
     * Field names in the same order as the columns initTable adds. The static block wraps the list
     * with Collections.unmodifiableList, so an add or remove through FIELD_NAMES throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key");
        fieldNames.add("urlFile");
        fieldNames.add("mimeType");
        fieldNames.add("lastUpdate");
        fieldNames.add("title");
        fieldNames.add("imgUrl");
        fieldNames.add("downloaded");
        fieldNames.add("market");
        fieldNames.add("language");
        fieldNames.add("modelCode");
        fieldNames.add("genericCode");
        fieldNames.add("month");
        fieldNames.add("year");
        fieldNames.add("period");
        fieldNames.add("ts");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are created inside io.realm, as copyOrUpdate does after filling
     * the object context. proxyState must already be assigned when this line runs.
     * realm$injectObjectContext is the only method here that assigns it, so that method has to
     * have run by this point.
     */
    DownloadedElumManualRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies five things from BaseRealm.objectContext into this proxy: the Realm, the row, the
     * column info, the accept-default-value flag and the excluded-field list. copyOrUpdate fills
     * that context with objectContext.set just before new DownloadedElumManualRealmProxy() and
     * clears it in a finally block, so the values are present only during that window.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // getColumnInfo() is cast to this class's ColumnInfo type. The cast fails with
        // ClassCastException if the context was filled with column info for another model class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DownloadedElumManualColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls proxyState.getRealm$realm().checkIfValid() before reading the row. The key comes back as a plain
     * String and may be null, since the 'key' column is created nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Setting the key never writes. When proxyState.isUnderConstruction() is false it throws, and when it is true
     * the value is ignored. The key is instead passed to realm.createObjectInternal when the row is created in the
     * copy method.
     */
    @Override
    public void setKey(String value) {
        // The primary key may only be set while the object is being created
        if (!proxyState.isUnderConstruction()) {
            // checkIfValid runs before the throw. If that check itself throws, its exception
            // reaches the caller instead of the primary-key RealmException below.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrlFile() {
        proxyState.getRealm$realm().checkIfValid();
        // getString already returns a String, so the cast changes nothing; that is why the method
        // carries @SuppressWarnings("cast"). The same holds for the other String getters.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlFileIndex);
    }

    /**
     * The setters have two write paths. When proxyState.isUnderConstruction() is true, the row is written through
     * its table with the last argument true. In that case, if proxyState.getAcceptDefaultValue$realm() is false, the write
     * is dropped without an error. Otherwise proxyState.getRealm$realm().checkIfValid() is called first and the row is
     * written directly. On both paths a null value takes a separate call, because the String
     * columns are nullable. The same shape repeats in every String setter below.
     */
    @Override
    public void setUrlFile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlFileIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlFileIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlFileIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlFileIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMimeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mimeTypeIndex);
    }

    @Override
    public void setMimeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mimeTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mimeTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mimeTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mimeTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastUpdateIndex);
    }

    @Override
    public void setLastUpdate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastUpdateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imgUrlIndex);
    }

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
        } else {
            proxyState.getRow$realm().setString(columnInfo.imgUrlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isDownloaded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.downloadedIndex);
    }

    /**
     * Unlike the String setters, this one has no null branch. The parameter is a primitive
     * boolean, and validateTable insists that the downloaded column is not nullable.
     */
    @Override
    public void setDownloaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.downloadedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.downloadedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMarket() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketIndex);
    }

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
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marketIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.marketIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getLanguage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageIndex);
    }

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
        } else {
            proxyState.getRow$realm().setString(columnInfo.languageIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getModelCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelCodeIndex);
    }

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
        } else {
            proxyState.getRow$realm().setString(columnInfo.modelCodeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getGenericCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genericCodeIndex);
    }

    @Override
    public void setGenericCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.genericCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.genericCodeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genericCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.genericCodeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMonth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.monthIndex);
    }

    @Override
    public void setMonth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.monthIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.monthIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.monthIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.monthIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearIndex);
    }

    @Override
    public void setYear(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.yearIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.yearIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.periodIndex);
    }

    @Override
    public void setPeriod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.periodIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.periodIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.periodIndex, value);
        }
    }

    /**
     * Reads the column named 'ts'. The schema, the table setup and the validation code refer to
     * this field only by that name.
     */
    @Override
    @SuppressWarnings("cast")
    public long getTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.tsIndex);
    }

    /**
     * Like setDownloaded, this setter takes a primitive long and has no null branch, and
     * validateTable rejects a nullable ts column. Any long value, including a negative one, is
     * passed to setLong unchanged.
     */
    @Override
    public void setTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tsIndex, value);
    }

    /**
     * Exposes proxyState to code that holds only the RealmObjectProxy interface. copyOrUpdate
     * reads getRealm$realm() through it to compare thread ids and file paths. It returns null
     * until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Registers the class in realmSchema once. If 'DownloadedElumManual' already exists, the
     * stored schema is returned unchanged and none of the properties below are added again. Of
     * each Property's boolean arguments, the first two are true only for 'key', which initTable
     * makes the indexed primary key. The last is true only for 'downloaded' and 'ts', the two
     * columns that initTable creates non-nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("DownloadedElumManual")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DownloadedElumManual");
            realmObjectSchema.add(new Property("key", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("urlFile", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("mimeType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("lastUpdate", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("imgUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("downloaded", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("market", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("language", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("modelCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("genericCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("month", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("year", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("period", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ts", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("DownloadedElumManual");
    }

    /**
     * Creates the table only when sharedRealm lacks it. An existing table is returned as found,
     * with nothing added or checked; checking is left to validateTable. The nullable flag is true
     * for the 13 String columns and false for 'downloaded' and 'ts', which matches the null checks
     * in validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_DownloadedElumManual")) {
            Table table = sharedRealm.getTable("class_DownloadedElumManual");
            // The order of these calls fixes the column positions in a newly created file. The
            // ColumnInfo constructor still resolves each column by name.
            table.addColumn(RealmFieldType.STRING, "key", true);
            table.addColumn(RealmFieldType.STRING, "urlFile", true);
            table.addColumn(RealmFieldType.STRING, "mimeType", true);
            table.addColumn(RealmFieldType.STRING, "lastUpdate", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "imgUrl", true);
            table.addColumn(RealmFieldType.BOOLEAN, "downloaded", false);
            table.addColumn(RealmFieldType.STRING, "market", true);
            table.addColumn(RealmFieldType.STRING, "language", true);
            table.addColumn(RealmFieldType.STRING, "modelCode", true);
            table.addColumn(RealmFieldType.STRING, "genericCode", true);
            table.addColumn(RealmFieldType.STRING, "month", true);
            table.addColumn(RealmFieldType.STRING, "year", true);
            table.addColumn(RealmFieldType.STRING, "period", true);
            table.addColumn(RealmFieldType.INTEGER, "ts", false);
            // Only 'key' gets these two extra calls. Validation later requires a primary key at
            // keyIndex and table.hasSearchIndex to be true for 'key'.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return sharedRealm.getTable("class_DownloadedElumManual");
    }

    /**
     * Checks an existing table against the 15 fields and returns column indices built from it.
     * Each failed check throws RealmMigrationNeededException with the file path. The checks run in
     * a fixed order and stop at the first failure, so a file with several mismatches reports only
     * the earliest one.
     */
    public static DownloadedElumManualColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_DownloadedElumManual")) {
            // A missing table throws at once, before any column is read.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DownloadedElumManual' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DownloadedElumManual");
        final long columnCount = table.getColumnCount();
        // Column-count example: 14 columns always throws. With 16 columns, the call throws when
        // allowExtraColumns is false. When it is true, the call only logs the count at debug level
        // and goes on to the per-field checks, which look up only the 15 expected names.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Maps each column name to its type across all columns, extras included, so the
        // containsKey and type checks below work by name wherever a column sits.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The counter is a long to match the long columnCount. An empty table never reaches this
        // loop, because a count below 15 has already thrown.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary-key checks, because the comparison with table.getPrimaryKey()
        // needs keyIndex.
        final DownloadedElumManualColumnInfo columnInfo = new DownloadedElumManualColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'key' in existing Realm file. @PrimaryKey was added.");
        }
        // Example: if the file's primary key is on column 1 while 'key' resolves to index 0, the
        // mismatch throws. The message uses column 1's current name as the former key field.
        if (table.getPrimaryKey() != columnInfo.keyIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field key");
        }
        // These presence and type checks for 'key' run after the primary-key checks have already
        // used keyIndex. Every other field then gets the same sequence: present, of the expected
        // type, and with the expected nullability.
        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        // For 'key' and every String field, table.isColumnNullable must be true. For 'downloaded' and 'ts' the
        // test is inverted and must be false. This mirrors the nullable flags used when the table
        // is created.
        if (!table.isColumnNullable(columnInfo.keyIndex)) {
            // The test is the same isColumnNullable check applied to the String fields, but a
            // non-nullable 'key' is reported with a primary-key message instead of the
            // required-field one.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'key' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The search index on 'key' is required. initTable adds it before setPrimaryKey, so a
        // table created there passes this check.
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("urlFile")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlFile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Only the type is compared here. For example, a column named 'urlFile' with INTEGER type
        // fails at this line.
        if (columnTypes.get("urlFile") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlFile' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlFileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlFile' is required. Either set @Required to field 'urlFile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mimeType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mimeType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mimeType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mimeType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mimeTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mimeType' is required. Either set @Required to field 'mimeType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastUpdate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastUpdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lastUpdate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastUpdateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastUpdate' is required. Either set @Required to field 'lastUpdate' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("imgUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imgUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imgUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imgUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imgUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imgUrl' is required. Either set @Required to field 'imgUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("downloaded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'downloaded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloaded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'downloaded' in existing Realm file.");
        }
        // A nullable 'downloaded' column fails because the accessors read and write a primitive
        // boolean, which has no null.
        if (table.isColumnNullable(columnInfo.downloadedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'downloaded' does support null values in the existing Realm file. Use corresponding boxed type for field 'downloaded' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("market")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'market' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("market") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'market' in existing Realm file.");
        }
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
        if (!columnTypes.containsKey("genericCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'genericCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("genericCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'genericCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.genericCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'genericCode' is required. Either set @Required to field 'genericCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("month")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'month' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("month") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'month' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.monthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'month' is required. Either set @Required to field 'month' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("year")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'year' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("year") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'year' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.yearIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'year' is required. Either set @Required to field 'year' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("period")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'period' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("period") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'period' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.periodIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'period' is required. Either set @Required to field 'period' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ts")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ts' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // INTEGER is the column type behind the long accessors. A 'ts' column of any other type
        // fails here.
        if (columnTypes.get("ts") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'ts' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ts' does support null values in the existing Realm file. Use corresponding boxed type for field 'ts' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching this line means all 15 fields matched. The returned object carries the indices
        // resolved in its constructor above.
        return columnInfo;
    }

    /**
     * The same literal appears in initTable and validateTable. The 'class_' prefix before the
     * model name is part of the table name itself.
     */
    public static String getTableName() {
        return "class_DownloadedElumManual";
    }

    /**
     * Returns a managed object for `object` in `realm`. A proxy whose Realm has a different threadId is
     * rejected. A proxy already in a Realm with the same path h() is returned as is, without
     * copying. The cache is consulted next, so an object already handled with this cache is not
     * copied twice.
     */
    @SuppressWarnings("cast")
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual copyOrUpdate(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes first. A proxy already bound to a Realm on another thread is
        // refused with IllegalArgumentException before any path comparison or cache lookup.
        // Proxies with no Realm, and plain objects, pass through.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // The same file path means the object already lives in this Realm. It is returned
        // unchanged even when update is true, and none of its fields are rewritten.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // Fetched here but used only in the update branch below, where it is filled before the
        // proxy is constructed and cleared afterwards.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit returns the managed object created earlier for this same source. This keeps
        // one source object from producing two rows across calls that share this cache.
        if (cachedRealmObject != null) {
            return (com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual) cachedRealmObject;
        }

        com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual realmObject = null;
        // With update requested, the existing row is found by primary key. The key column is
        // nullable, so a null key can still match a row, and it is looked up through table.findFirstNull
        // instead of table.findFirstString.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Reads the key from the source object. For a plain object, this is its own field
            // rather than a row read.
            String value = object.getKey();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled in before the proxy is constructed because realm$injectObjectContext() takes its
                // column info and state from it. The finally block makes objectContext.clear() run
                // whether or not construction succeeds. The proxy is cached at once so that later
                // lookups of `object` return this row.
                try {
                    // The accept-default-value argument is false here. Setters reached while
                    // isUnderConstruction() is true return without writing when that flag is
                    // false, so update does the field writes after construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.DownloadedElumManualRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and a row keyed K found, update overwrites that row's fields
        // from the source. With update true but no such row, or with update false, copy creates a
        // new row carrying the source's key.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by newObject.getKey() and fills the other 14 fields from
     * newObject. A cache hit returns the earlier result instead, so repeated calls with one cache
     * create one row. The new proxy is cached before its setters run.
     */
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual copy(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual) realmObjectProxy;
        }
        com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual realmObject = realm.createObjectInternal(com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual.class, newObject.getKey(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // No setKey call appears in this list, because the key was supplied at creation. The
        // remaining 14 fields are copied in declaration order through the proxy setters above.
        realmObject.setUrlFile(newObject.getUrlFile());
        realmObject.setMimeType(newObject.getMimeType());
        realmObject.setLastUpdate(newObject.getLastUpdate());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setImgUrl(newObject.getImgUrl());
        realmObject.setDownloaded(newObject.isDownloaded());
        realmObject.setMarket(newObject.getMarket());
        realmObject.setLanguage(newObject.getLanguage());
        realmObject.setModelCode(newObject.getModelCode());
        realmObject.setGenericCode(newObject.getGenericCode());
        realmObject.setMonth(newObject.getMonth());
        realmObject.setYear(newObject.getYear());
        realmObject.setPeriod(newObject.getPeriod());
        realmObject.setTimestamp(newObject.getTimestamp());
        return realmObject;
    }

    /**
     * Copies a managed object into a new plain DownloadedElumManual, with a depth limit and a
     * cache shared across one detaching walk. Example with maxDepth 1: depths 0 and 1 produce
     * copies, and depth 2 returns null. A null realmObject also returns null.
     */
    public static com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual createDetachedCopy(com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual) cachedObject.object;
            } else {
                // Example: an object first seen at depth 3 is cached with minDepth 3. When it is
                // reached again at depth 1, the same instance is reused, minDepth drops to 1, and
                // its fields are rewritten below.
                unmanagedObject = (com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual) cachedObject.object;
                cachedObject.minDepth = currentDepth; // Reset the cache with the new smaller depth
            }
        } else {
            unmanagedObject = new com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual();
            // The copy is cached before its fields are filled, so the entry already exists while
            // the copies below run.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Unlike the managed copies, the key is copied here. The target is a plain
        // DownloadedElumManual, so its own setKey is called, not the proxy's throwing setter.
        unmanagedObject.setKey(realmObject.getKey());
        // When realmObject is a proxy, each getter first runs checkIfValid. A Realm that fails
        // that check therefore stops the copy at the getKey call just above, before any of these
        // fields are set.
        unmanagedObject.setUrlFile(realmObject.getUrlFile());
        unmanagedObject.setMimeType(realmObject.getMimeType());
        unmanagedObject.setLastUpdate(realmObject.getLastUpdate());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setImgUrl(realmObject.getImgUrl());
        unmanagedObject.setDownloaded(realmObject.isDownloaded());
        unmanagedObject.setMarket(realmObject.getMarket());
        unmanagedObject.setLanguage(realmObject.getLanguage());
        unmanagedObject.setModelCode(realmObject.getModelCode());
        unmanagedObject.setGenericCode(realmObject.getGenericCode());
        unmanagedObject.setMonth(realmObject.getMonth());
        unmanagedObject.setYear(realmObject.getYear());
        unmanagedObject.setPeriod(realmObject.getPeriod());
        unmanagedObject.setTimestamp(realmObject.getTimestamp());
        return unmanagedObject;
    }

    /**
     * Overwrites the 14 non-key fields of an existing managed row from newObject. The key is left
     * alone because the row was found by that key. A null String field in newObject takes the
     * setter's null branch rather than being skipped.
     */
    static com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual update(Realm realm, com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual realmObject, com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setUrlFile(newObject.getUrlFile());
        realmObject.setMimeType(newObject.getMimeType());
        realmObject.setLastUpdate(newObject.getLastUpdate());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setImgUrl(newObject.getImgUrl());
        realmObject.setDownloaded(newObject.isDownloaded());
        realmObject.setMarket(newObject.getMarket());
        realmObject.setLanguage(newObject.getLanguage());
        realmObject.setModelCode(newObject.getModelCode());
        realmObject.setGenericCode(newObject.getGenericCode());
        realmObject.setMonth(newObject.getMonth());
        realmObject.setYear(newObject.getYear());
        realmObject.setPeriod(newObject.getPeriod());
        realmObject.setTimestamp(newObject.getTimestamp());
        return realmObject;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies get equal hashes, and a
     * null path or table name contributes 0. Row-part example: rowIndex 4294967299 (2^32 + 3)
     * shifted right by 32 gives 1. XOR gives 4294967298, and the int cast keeps the low 32 bits,
     * which is 2.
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
     * The class test is exact, so only another DownloadedElumManualRealmProxy can be equal; a
     * plain DownloadedElumManual with identical values never is. Two proxies are equal when Realm
     * path, table name and row index all match, with two null paths or two null table names
     * counting as a match. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (DownloadedElumManualRealmProxy.class != o.getClass()) return false;

        DownloadedElumManualRealmProxy aDownloadedElumManual = (DownloadedElumManualRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDownloadedElumManual.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDownloadedElumManual.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aDownloadedElumManual.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
