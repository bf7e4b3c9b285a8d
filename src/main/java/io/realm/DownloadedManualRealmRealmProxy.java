/*
 * Backs each managed DownloadedManualRealm object with one row of the table
 * 'class_DownloadedManualRealm'. Accessors go through proxyState to that row, using column
 * positions held in a DownloadedManualRealmColumnInfo, and the list field goes through a LinkView
 * to rows of the indicator-light table. Static helpers cover the rest: createRealmObjectSchema and
 * initTable define the columns, and validateTable checks an existing file against them and yields
 * the column info. copyOrUpdate, copy and update move unmanaged objects in, and createDetachedCopy
 * takes managed ones out. realm$injectObjectContext must fill proxyState before the constructor
 * body runs, because the constructor and every accessor dereference it, and setters take a
 * separate path while proxyState reports the object as under construction.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;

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
 * Managed form of DownloadedManualRealm: each accessor reads or writes one column of the row held
 * in proxyState instead of a Java field: realmGet$key and realmSet$key the column 'key', and so on.
 */
@SuppressWarnings("all")
public class DownloadedManualRealmRealmProxy extends DownloadedManualRealm
        implements RealmObjectProxy, DownloadedManualRealmRealmProxyInterface {

    /**
     * Holds one column index for each of the 12 fields of class_DownloadedManualRealm, each
     * obtained by field name through getValidColumnIndex(path, table, ...).
     */
    static final class DownloadedManualRealmColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions in the table, read by every accessor through columnInfo. They are not
         * final because copyColumnInfoFrom overwrites all twelve from another instance.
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
        public long indicatorLightListIndex;

        /**
         * validateTable builds this after its column count check, so table here is the existing
         * 'class_DownloadedManualRealm' table of that file.
         */
        DownloadedManualRealmColumnInfo(String path, Table table) {
            // Capacity 12 matches the field count. A new field needs an index field here, an entry
            // in FIELD_NAMES, createRealmObjectSchema and initTable, and a change to the count of 12
            // checked in validateTable.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            // Each name must match the string used in initTable and FIELD_NAMES exactly, because
            // lookup is by name and the position found is whatever the file holds for that name.
            this.keyIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "key");
            indicesMap.put("key", this.keyIndex);

            this.urlFileIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "urlFile");
            indicesMap.put("urlFile", this.urlFileIndex);

            this.mimeTypeIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "mimeType");
            indicesMap.put("mimeType", this.mimeTypeIndex);

            this.lastUpdateIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "lastUpdate");
            indicesMap.put("lastUpdate", this.lastUpdateIndex);

            this.titleIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "title");
            indicesMap.put("title", this.titleIndex);

            this.imgUrlIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "imgUrl");
            indicesMap.put("imgUrl", this.imgUrlIndex);

            this.downloadedIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "downloaded");
            indicesMap.put("downloaded", this.downloadedIndex);

            this.marketIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "market");
            indicesMap.put("market", this.marketIndex);

            this.languageIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "language");
            indicesMap.put("language", this.languageIndex);

            this.modelCodeIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "modelCode");
            indicesMap.put("modelCode", this.modelCodeIndex);

            this.genericCodeIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "genericCode");
            indicesMap.put("genericCode", this.genericCodeIndex);

            this.indicatorLightListIndex = getValidColumnIndex(path, table, "DownloadedManualRealm", "indicatorLightList");
            indicesMap.put("indicatorLightList", this.indicatorLightListIndex);

            // Stores the name-to-position pairs on the ColumnInfo base; copyColumnInfoFrom later
            // carries the same pairs over through getIndicesMap.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites this instance with the positions in src. src must be a
         * DownloadedManualRealmColumnInfo, or the cast throws ClassCastException. All twelve
         * fields and the indices map are taken together, so they cannot disagree afterwards.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            final DownloadedManualRealmColumnInfo srcInfo = (DownloadedManualRealmColumnInfo) src;
            this.keyIndex = srcInfo.keyIndex;
            this.urlFileIndex = srcInfo.urlFileIndex;
            this.mimeTypeIndex = srcInfo.mimeTypeIndex;
            this.lastUpdateIndex = srcInfo.lastUpdateIndex;
            this.titleIndex = srcInfo.titleIndex;
            this.imgUrlIndex = srcInfo.imgUrlIndex;
            this.downloadedIndex = srcInfo.downloadedIndex;
            this.marketIndex = srcInfo.marketIndex;
            this.languageIndex = srcInfo.languageIndex;
            this.modelCodeIndex = srcInfo.modelCodeIndex;
            this.genericCodeIndex = srcInfo.genericCodeIndex;
            this.indicatorLightListIndex = srcInfo.indicatorLightListIndex;

            // The map is handed over as getIndicesMap returns it; it is not rebuilt from the
            // fields above.
            setIndicesMap(srcInfo.getIndicesMap());
        }

        /**
         * Narrows the inherited clone() to this type, so a caller gets the twelve index fields
         * without casting. The cast succeeds as long as the inherited clone returns an object of
         * the same runtime class, as Object.clone does.
         */
        @Override
        public final DownloadedManualRealmColumnInfo clone() {
            return (DownloadedManualRealmColumnInfo) super.clone();
        }

    }
    /**
     * Set once by realm$injectObjectContext from the thread's object context. The accessors index
     * the row with it, so it must describe the same table the row belongs to.
     */
    private DownloadedManualRealmColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the under-construction state, the default-value flag and the
     * exclude list. It is null until realm$injectObjectContext runs, and every accessor, hashCode
     * and equals dereference it.
     */
    private ProxyState<DownloadedManualRealm> proxyState;
    /**
     * Filled lazily by realmGet$indicatorLightList and then returned on every later call, so all
     * callers of that getter share one RealmList over the row's LinkView.
     */
    private RealmList<DownloadedManualIndicatorLightRealm> indicatorLightListRealmList;

    /**
     * Same order as the columns added in createRealmObjectSchema and initTable; wrapped as unmodifiable so
     * callers cannot change it.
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
        fieldNames.add("indicatorLightList");
        // The static block fills the list once, when the class is initialised, before any proxy
        // exists.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Calls setConstructionFinished on proxyState, which must already be non-null here, or a
     * NullPointerException follows. realm$injectObjectContext is the only shown code that assigns
     * it, and since neither field has an initializer, a value assigned before this body runs is
     * kept.
     */
    DownloadedManualRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$key() {
        // checkIfValid runs before the row is touched, so a Realm that checkIfValid rejects fails
        // before any column is read. Every getter below keeps this order.
        proxyState.getRealm$realm().checkIfValid();
        // keyIndex comes from the by-name column lookup, so this reads the 'key' column wherever
        // it sits in the file.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$urlFile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlFileIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$mimeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mimeTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$lastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the integer column that initTable creates non-nullable and validateTable requires
        // to stay so, so there is no null case to map onto the primitive long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastUpdateIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imgUrlIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$downloaded() {
        proxyState.getRealm$realm().checkIfValid();
        // Same reasoning as lastUpdate: 'downloaded' is a non-nullable boolean column, so the
        // primitive return needs no null handling.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.downloadedIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$market() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$language() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$modelCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelCodeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$genericCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genericCodeIndex);
    }

    @Override
    public RealmList<DownloadedManualIndicatorLightRealm> realmGet$indicatorLightList() {
        // Validity is checked even when the cached list is returned, so a proxy that checkIfValid
        // rejects fails here rather than handing back its old list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (indicatorLightListRealmList != null) {
            return indicatorLightListRealmList;
        } else {
            // Reached only on the first call on this proxy. The RealmList built over linkView is
            // stored in indicatorLightListRealmList and reused afterwards.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.indicatorLightListIndex);
            indicatorLightListRealmList = new RealmList<DownloadedManualIndicatorLightRealm>(DownloadedManualIndicatorLightRealm.class, linkView, proxyState.getRealm$realm());
            return indicatorLightListRealmList;
        }
    }

    /**
     * Throws whenever proxyState.isUnderConstruction() is false, so 'key' can only be given when the row is created;
     * copy passes realmGet$key() to realm.createObjectInternal for that. When isUnderConstruction() is true the call is accepted and the
     * value is not written.
     */
    @Override
    public void realmSet$key(String value) {
        // Primary key fields are not allowed to change once the object has been created.
        if (!proxyState.isUnderConstruction()) {
            // checkIfValid runs before the throw, so a Realm it rejects is reported by
            // checkIfValid rather than by the primary key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    /**
     * Two paths. When proxyState.isUnderConstruction() is true the value is written straight into the table at this
     * row, and dropped if proxyState.getAcceptDefaultValue$realm() is false. Otherwise it goes through the row. In both,
     * null takes a separate call rather than setString, since the column is created as nullable in
     * initTable. The String setters below follow the same shape.
     */
    @Override
    public void realmSet$urlFile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction, the value is written through the row's table by column and row
            // index instead of through the Row setters. Every under-construction write in this
            // class takes this form.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlFileIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlFileIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.urlFileIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.urlFileIndex, value);
            }
        }
    }

    @Override
    public void realmSet$mimeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mimeTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mimeTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mimeTypeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.mimeTypeIndex, value);
            }
        }
    }

    /**
     * 'lastUpdate' is a non-nullable integer column, so there is no null branch; otherwise the
     * same two paths as realmSet$urlFile. realmSet$downloaded follows this shape for 'downloaded'.
     */
    @Override
    public void realmSet$lastUpdate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastUpdateIndex, value);
        }
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    public void realmSet$imgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imgUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imgUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imgUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imgUrlIndex, value);
            }
        }
    }

    @Override
    public void realmSet$downloaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.downloadedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.downloadedIndex, value);
        }
    }

    @Override
    public void realmSet$market(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.marketIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.marketIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.marketIndex, value);
            }
        }
    }

    @Override
    public void realmSet$language(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.languageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.languageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.languageIndex, value);
            }
        }
    }

    @Override
    public void realmSet$modelCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modelCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.modelCodeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.modelCodeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.modelCodeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$genericCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.genericCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.genericCodeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.genericCodeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.genericCodeIndex, value);
            }
        }
    }

    /**
     * When proxyState.isUnderConstruction() is true, nothing happens if proxyState.getAcceptDefaultValue$realm() is false or if proxyState.getExcludeFields$realm()
     * lists 'indicatorLightList'. Otherwise unmanaged items are swapped for managed ones before
     * the links are written.
     */
    @Override
    public void realmSet$indicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Only this setter consults the exclude list; the scalar setters write regardless of
            // it.
            if (proxyState.getExcludeFields$realm().contains("indicatorLightList")) {
                return;
            }
            // A new list is built, so the caller's list is left as it was. Null items and items
            // that RealmObject.isManaged accepts are kept; every other item is replaced by realm.copyToRealm(item).
            // Nothing is swapped when value.isManaged() is true.
            if (value != null && !value.isManaged()) {
                // copyToRealm below needs a Realm, so this cast assumes the proxy's BaseRealm is
                // one; any other subclass would throw ClassCastException here.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<DownloadedManualIndicatorLightRealm> original = new RealmList<DownloadedManualIndicatorLightRealm>();
                for (DownloadedManualIndicatorLightRealm item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        original.add(item);
                    } else {
                        original.add(realm.copyToRealm(item));
                    }
                }
                value = original;
            }
        }

        // Both paths end here. On the managed path no conversion has happened, so an unmanaged
        // element in value reaches the check below and throws.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.indicatorLightListIndex);
        // The link list is emptied before any element is checked. If an element fails a check, the
        // list keeps only the elements added before it, and a null value leaves it empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject)
                && RealmObject.isValid(linkedObject)))
            {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            RealmObjectProxy linkedObjectProxy = (RealmObjectProxy) linkedObject;
            // Realms are compared by reference, so an element from a different Realm instance is
            // refused even if that instance opens the same file.
            if (linkedObjectProxy.realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target row index is stored; this proxy keeps no reference to the linked
            // object itself.
            links.add(linkedObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the managed counterpart of newObject in realm. With update true and an existing row
     * whose 'key' equals newObject.realmGet$key(), that row is overwritten through update(); otherwise
     * a new row is made through copy. cache maps source objects to their managed copies, so an
     * object reached twice in one call is copied once.
     */
    public static DownloadedManualRealm copyOrUpdate(Realm realm, DownloadedManualRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects of a Realm on another thread are rejected; objects already managed by this Realm are returned as they are.
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy oldProxy = (RealmObjectProxy) newObject;
            final ProxyState proxyState = oldProxy.realmGet$proxyState();
            // A proxy whose state holds a null Realm skips both checks, so it falls through to the
            // cache lookup and the copy path like an unmanaged object.
            boolean otherThread = (proxyState.getRealm$realm() != null) && (proxyState.getRealm$realm().threadId != realm.threadId);
            if (otherThread) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                    + " threads cannot be copied into this Realm instance.");
            }
            // A same-thread object from a Realm with the same path is returned without copying. An
            // object from a Realm with any other path continues to a copy.
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return newObject;
            }
        }
        // Read here but used only in the update branch below. It is the same thread-local that
        // realm$injectObjectContext reads when the new proxy is built.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache is checked before any table lookup, so an object reached twice in one
        // operation maps to its first result, even with update true.
        DownloadedManualRealm realmObject = (DownloadedManualRealm) cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        } else {
            // canUpdate starts as the caller's request and drops to false when no row carries the
            // key.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DownloadedManualRealm.class);
                // The search uses whatever column the table reports as primary key, and
                // validateTable requires that to be the 'key' column.
                long pkColumnIndex = table.getPrimaryKey();
                String value = newObject.realmGet$key();
                // A null key is looked up with findFirstNull because 'key' is a nullable String
                // column, and -1 means no match. Example: key "A" with a matching row at index 4
                // gives index 4 and the update path; key "B" with no row gives -1 and a copy.
                long index = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
                if (index != -1L) {
                    try {
                        // context.set(...) is paired with context.clear() in the finally block, so the
                        // second call runs even if the proxy constructor throws. The new object is
                        // cached before update() runs, so list items that lead back to newObject
                        // resolve to this row.
                        context.set(realm, table.getUncheckedRow(index), realm.schema.getColumnInfo(DownloadedManualRealm.class), false, Collections.<String> emptyList());
                        // Built while the context holds the found row, so
                        // realm$injectObjectContext can bind this proxy to that row through the
                        // thread's context.
                        realmObject = new DownloadedManualRealmRealmProxy();
                        cache.put(newObject, (RealmObjectProxy) realmObject);
                    } finally {
                        context.clear();
                    }
                } else {
                    // No row carries this key, so the update request becomes an insert through
                    // copy.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Writes through the setters of the proxy bound to the existing row, so every
                // value lands on that row.
                return update(realm, realmObject, newObject, cache);
            } else {
                // update is passed on because copy uses it only for the list items it brings in.
                return copy(realm, newObject, update, cache);
            }
        }
    }

    /**
     * Builds an unmanaged DownloadedManualRealm holding realmObject's values and follows the list
     * down to maxDepth. cache maps each source to its copy and to the shallowest depth at which it
     * was copied. Example with maxDepth 1: the object at depth 0 gets a new list, and each item
     * goes to DownloadedManualIndicatorLightRealmRealmProxy.createDetachedCopy at depth 1.
     */
    public static DownloadedManualRealm createDetachedCopy(DownloadedManualRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth the result is null instead of an object, and a null source also gives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        DownloadedManualRealm unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 2 and met again at depth 3 is returned
                // unchanged, because its copy already went at least as deep.
                return (DownloadedManualRealm) cachedObject.object;
            } else {
                unmanagedObject = (DownloadedManualRealm) cachedObject.object;
                // Lowering minDepth means the fields below are written again into the same object,
                // and its list is rebuilt with more depth left. Example: first met at depth 2 and
                // now at depth 1 with maxDepth 3, its list items are copied at depth 2 instead of
                // 3.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new DownloadedManualRealm();
            // Cached before the fields are filled, so a chain of links that leads back to this
            // source finds this object instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // These setters act on a plain DownloadedManualRealm, not on this proxy class, so the
        // primary key rule of this class's realmSet$key does not apply to them.
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$urlFile(realmObject.realmGet$urlFile());
        unmanagedObject.realmSet$mimeType(realmObject.realmGet$mimeType());
        unmanagedObject.realmSet$lastUpdate(realmObject.realmGet$lastUpdate());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$imgUrl(realmObject.realmGet$imgUrl());
        unmanagedObject.realmSet$downloaded(realmObject.realmGet$downloaded());
        unmanagedObject.realmSet$market(realmObject.realmGet$market());
        unmanagedObject.realmSet$language(realmObject.realmGet$language());
        unmanagedObject.realmSet$modelCode(realmObject.realmGet$modelCode());
        unmanagedObject.realmSet$genericCode(realmObject.realmGet$genericCode());

        // Deep copy of indicatorLights
        if (currentDepth == maxDepth) {
            // At the depth limit the copy gets a null list, not an empty one. Example: maxDepth 0
            // gives a top-level copy whose indicatorLightList is null.
            unmanagedObject.realmSet$indicatorLightList(null);
        } else {
            RealmList<DownloadedManualIndicatorLightRealm> managedindicatorLightsList = realmObject.realmGet$indicatorLightList();
            RealmList<DownloadedManualIndicatorLightRealm> unmanagedindicatorLightsList = new RealmList<DownloadedManualIndicatorLightRealm>();
            unmanagedObject.realmSet$indicatorLightList(unmanagedindicatorLightsList);
            int nextDepth = currentDepth + 1;
            int size = managedindicatorLightsList.size();
            for (int i = 0; i < size; i++) {
                // If the item copy returns null, that null is still added, so positions stay
                // aligned with the source list.
                DownloadedManualIndicatorLightRealm item = DownloadedManualIndicatorLightRealmRealmProxy.createDetachedCopy(managedindicatorLightsList.get(i), nextDepth, maxDepth, cache);
                unmanagedindicatorLightsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes newObject's values onto the managed row realmObject for every field except 'key',
     * which already matches because copyOrUpdate found the row by it.
     */
    static DownloadedManualRealm update(Realm realm, DownloadedManualRealm realmObject, DownloadedManualRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$urlFile(newObject.realmGet$urlFile());
        realmObject.realmSet$mimeType(newObject.realmGet$mimeType());
        realmObject.realmSet$lastUpdate(newObject.realmGet$lastUpdate());
        realmObject.realmSet$title(newObject.realmGet$title());
        realmObject.realmSet$imgUrl(newObject.realmGet$imgUrl());
        realmObject.realmSet$downloaded(newObject.realmGet$downloaded());
        realmObject.realmSet$market(newObject.realmGet$market());
        realmObject.realmSet$language(newObject.realmGet$language());
        realmObject.realmSet$modelCode(newObject.realmGet$modelCode());
        realmObject.realmSet$genericCode(newObject.realmGet$genericCode());
        RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList2 = newObject.realmGet$indicatorLightList();
        RealmList<DownloadedManualIndicatorLightRealm> indicatorLightListRealmList = realmObject.realmGet$indicatorLightList();
        // The list is cleared and rebuilt rather than merged. Afterwards the links hold exactly
        // newObject's items in its order, and a null list in newObject leaves the links empty.
        indicatorLightListRealmList.clear();
        if (indicatorLightList2 != null) {
            for (int i = 0; i < indicatorLightList2.size(); i++) {
                DownloadedManualIndicatorLightRealm indicatorLightListItem = indicatorLightList2.get(i);
                DownloadedManualIndicatorLightRealm cachedindicatorLightListItem = (DownloadedManualIndicatorLightRealm) cache.get(indicatorLightListItem);
                // Items already in cache are linked without a second write, including items met
                // earlier in the same copyOrUpdate call.
                if (cachedindicatorLightListItem != null) {
                    indicatorLightListRealmList.add(cachedindicatorLightListItem);
                } else {
                    // Items not yet in cache are always copied with update true, whatever the
                    // caller passed to copyOrUpdate.
                    indicatorLightListRealmList.add(DownloadedManualIndicatorLightRealmRealmProxy.copyOrUpdate(realm, (DownloadedManualIndicatorLightRealm) indicatorLightList2.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * This name is the one created in initTable and checked in validateTable; the three must
     * stay in step.
     */
    public static String getTableName() {
        return "class_DownloadedManualRealm";
    }

    /**
     * Exposes this object's Realm and row to other code. realmSet$indicatorLightList and
     * copyOrUpdate use it to compare Realms and read row indices.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Runs at most once per proxy: a non-null proxyState means it has already run. Fills
     * columnInfo and proxyState from this thread's BaseRealm.objectContext; context.getColumnInfo() must be a
     * DownloadedManualRealmColumnInfo or the cast throws.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // columnInfo is taken from the context rather than looked up here, so the proxy uses
        // whatever column positions the caller put there, such as realm.schema.getColumnInfo in
        // copyOrUpdate.
        this.columnInfo = (DownloadedManualRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DownloadedManualRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters read these two values while the object is under construction. A false
        // default-value flag makes each setter return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Registers the 'DownloadedManualRealm' class in realmSchema only once. A later call returns
     * the existing entry unchanged, whatever properties it holds.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("DownloadedManualRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DownloadedManualRealm");
            // The three flags line up with initTable. Only 'key' has the first two set, matching
            // its primary key and search index there, and only 'lastUpdate' and 'downloaded' have
            // the last set, the two columns initTable creates non-nullable.
            realmObjectSchema.add(new Property("key", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("urlFile", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("mimeType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("lastUpdate", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("imgUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("downloaded", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("market", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("language", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("modelCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("genericCode", RealmFieldType.STRING, false, false, false));
            // The linked class must exist before the list property can refer to it through
            // realmSchema.get.
            if (!realmSchema.contains("DownloadedManualIndicatorLightRealm")) {
                DownloadedManualIndicatorLightRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("indicatorLightList", RealmFieldType.LIST, realmSchema.get("DownloadedManualIndicatorLightRealm")));
            return realmObjectSchema;
        }
        return realmSchema.get("DownloadedManualRealm");
    }

    /**
     * Creates the table and its columns only when the file lacks it. An existing table is returned
     * as it is, and validateTable is what checks it.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_DownloadedManualRealm")) {
            Table table = sharedRealm.getTable("class_DownloadedManualRealm");
            // The third argument must agree with the table.isColumnNullable(...) checks in validateTable: true
            // for every String column including 'key', false for 'lastUpdate' and 'downloaded'.
            table.addColumn(RealmFieldType.STRING, "key", true);
            table.addColumn(RealmFieldType.STRING, "urlFile", true);
            table.addColumn(RealmFieldType.STRING, "mimeType", true);
            table.addColumn(RealmFieldType.INTEGER, "lastUpdate", false);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "imgUrl", true);
            table.addColumn(RealmFieldType.BOOLEAN, "downloaded", false);
            table.addColumn(RealmFieldType.STRING, "market", true);
            table.addColumn(RealmFieldType.STRING, "language", true);
            table.addColumn(RealmFieldType.STRING, "modelCode", true);
            table.addColumn(RealmFieldType.STRING, "genericCode", true);
            // The target table is created first because addColumnLink below needs it to exist.
            if (!sharedRealm.hasTable("class_DownloadedManualIndicatorLightRealm")) {
                DownloadedManualIndicatorLightRealmRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "indicatorLightList", sharedRealm.getTable("class_DownloadedManualIndicatorLightRealm"));
            // The search index is added before setPrimaryKey, and validateTable later requires
            // both the search index and the primary key on 'key'.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return sharedRealm.getTable("class_DownloadedManualRealm");
    }

    /**
     * Checks an existing table against the layout initTable creates and returns the column
     * positions found by name. Any mismatch throws RealmMigrationNeededException with the file
     * path.
     */
    public static DownloadedManualRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_DownloadedManualRealm")) {
            Table table = sharedRealm.getTable("class_DownloadedManualRealm");
            final long columnCount = table.getColumnCount();
            // Example: 11 columns always throws. 13 columns throws unless allowExtraColumns is
            // true, in which case the count is only logged and checking continues.
            if (columnCount != 12) {
                if (columnCount < 12) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
                }
            }
            // Maps names to types for the existence and type checks below. With allowExtraColumns
            // the map also holds the extra columns, which nothing here checks.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Positions are looked up before the field checks, and the nullability, primary key
            // and link target checks below all use these positions.
            final DownloadedManualRealmColumnInfo columnInfo = new DownloadedManualRealmColumnInfo(sharedRealm.getPath(), table);

            if (!table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'key' in existing Realm file. @PrimaryKey was added.");
            }
            // Compares column positions, so the table's primary key must be exactly the column
            // found for 'key', wherever that column sits.
            if (table.getPrimaryKey() != columnInfo.keyIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field key");
            }
            if (!columnTypes.containsKey("key")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("key") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
            }
            // The primary key column has to be nullable here, because initTable creates 'key' with
            // nullable true.
            if (!table.isColumnNullable(columnInfo.keyIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'key' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("urlFile")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlFile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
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
            if (columnTypes.get("lastUpdate") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'lastUpdate' in existing Realm file.");
            }
            // For the long and boolean fields the check is inverted: the column must not satisfy
            // table.isColumnNullable, matching the false passed in initTable.
            if (table.isColumnNullable(columnInfo.lastUpdateIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastUpdate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdate' or migrate using RealmObjectSchema.setNullable().");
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
            if (!columnTypes.containsKey("indicatorLightList")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'indicatorLightList'");
            }
            if (columnTypes.get("indicatorLightList") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'DownloadedManualIndicatorLightRealm' for field 'indicatorLightList'");
            }
            // The list column's target is checked in two steps: the table must exist, and then the
            // link target must pass hasSameSchema against it.
            if (!sharedRealm.hasTable("class_DownloadedManualIndicatorLightRealm")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_DownloadedManualIndicatorLightRealm' for field 'indicatorLightList'");
            }
            Table indicatorLightTable = sharedRealm.getTable("class_DownloadedManualIndicatorLightRealm");
            if (!table.getLinkTarget(columnInfo.indicatorLightListIndex).hasSameSchema(indicatorLightTable)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'indicatorLightList': '" + table.getLinkTarget(columnInfo.indicatorLightListIndex).getName() + "' expected - was '" + indicatorLightTable.getName() + "'");
            }
            // Returned only after every check passes; the caller gets the positions built before
            // the checks.
            return columnInfo;
        } else {
            // A file without the table fails here. validateTable never creates the table;
            // initTable does that.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DownloadedManualRealm' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Creates a new row keyed by newObject.realmGet$key() and copies every other field into it. If
     * cache already holds newObject, that copy is returned and nothing is written.
     */
    @SuppressWarnings("cast")
    public static DownloadedManualRealm copy(Realm realm, DownloadedManualRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DownloadedManualRealm) cachedRealmObject;
        }

        // The row is created with its key in one step because realmSet$key refuses changes
        // afterwards. false and the empty list are the same pair copyOrUpdate puts in the object
        // context as the default-value flag and the exclude list.
        DownloadedManualRealm realmObject = realm.createObjectInternal(DownloadedManualRealm.class, newObject.realmGet$key(), false, Collections.<String>emptyList());
        // Cached before the list is copied, so an item list that leads back to newObject links to
        // this row instead of asking for a second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$urlFile(newObject.realmGet$urlFile());
        realmObject.realmSet$mimeType(newObject.realmGet$mimeType());
        realmObject.realmSet$lastUpdate(newObject.realmGet$lastUpdate());
        realmObject.realmSet$title(newObject.realmGet$title());
        realmObject.realmSet$imgUrl(newObject.realmGet$imgUrl());
        realmObject.realmSet$downloaded(newObject.realmGet$downloaded());
        realmObject.realmSet$market(newObject.realmGet$market());
        realmObject.realmSet$language(newObject.realmGet$language());
        realmObject.realmSet$modelCode(newObject.realmGet$modelCode());
        realmObject.realmSet$genericCode(newObject.realmGet$genericCode());

        RealmList<DownloadedManualIndicatorLightRealm> indicatorLightListList = newObject.realmGet$indicatorLightList();
        // A null list in newObject adds no links to the new row.
        if (indicatorLightListList != null) {
            RealmList<DownloadedManualIndicatorLightRealm> indicatorLightListRealmList = realmObject.realmGet$indicatorLightList();
            for (int i = 0; i < indicatorLightListList.size(); i++) {
                DownloadedManualIndicatorLightRealm indicatorLightListItem = indicatorLightListList.get(i);
                DownloadedManualIndicatorLightRealm cacheindicatorLightList = (DownloadedManualIndicatorLightRealm) cache.get(indicatorLightListItem);
                if (cacheindicatorLightList != null) {
                    indicatorLightListRealmList.add(cacheindicatorLightList);
                } else {
                    // Unlike update(), which always passes true, items here are passed on with the
                    // caller's update flag.
                    indicatorLightListRealmList.add(DownloadedManualIndicatorLightRealmRealmProxy.copyOrUpdate(realm, indicatorLightListList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Built from the file path, table name and row index, the three values equals compares, so
     * equal proxies hash alike. Example: with null path, null table name and row index 5, the
     * result is 31 * (31 * (31 * 17 + 0) + 0) + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves. For an index
        // below 2^32 this is just the index, so 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain DownloadedManualRealm never equals a proxy,
        // even with the same values.
        if (o == null || DownloadedManualRealmRealmProxy.class != o.getClass()) return false;

        DownloadedManualRealmRealmProxy aDownloadedManualRealm = (DownloadedManualRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDownloadedManualRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDownloadedManualRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row index of the same table in a file
        // with the same path, whatever their field values or Realm instances.
        if (proxyState.getRow$realm().getIndex() != aDownloadedManualRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
