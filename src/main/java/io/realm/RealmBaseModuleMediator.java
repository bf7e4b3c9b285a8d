/*
 * Dispatches Realm's per-class operations to the static methods and constructors of each model's
 * generated proxy. Every method compares the class against the six models in the same order and
 * forwards its arguments unchanged. newInstance sets the thread-local object context around
 * construction, which the proxies read as they are built. copyOrUpdate and createDetachedCopy find
 * the model class from the object itself, taking a proxy's superclass.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumModel;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each of the six model classes to its proxy by exact class equality. A new model must be
 * added to MODEL_CLASSES and to every chain below; an unlisted class reaches the last branch,
 * which throws what getMissingProxyClassException(clazz) returns.
 */
@RealmModule
class RealmBaseModuleMediator extends RealmProxyMediator {

    /**
     * Unmodifiable, so callers of getModelClasses() cannot add or remove models; as a HashSet its iteration
     * order is not fixed.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(DownloadedManualRealm.class);
        modelClasses.add(DownloadedManualIndicatorLightRealm.class);
        modelClasses.add(DownloadedElumModel.class);
        modelClasses.add(ManualSuggestionRealm.class);
        modelClasses.add(DownloadedElumManual.class);
        modelClasses.add(PlaceSuggestionRealm.class);
        // The wrapper is built once at class load time, and every call to getModelClasses returns
        // that same instance.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);
        if (clazz.equals(DownloadedManualRealm.class)) {
            // For PlaceSuggestionRealm, initTable returns an existing table unchanged, so calling
            // createTable for it again adds no columns.
            return DownloadedManualRealmRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return DownloadedManualIndicatorLightRealmRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return DownloadedElumModelRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return ManualSuggestionRealmRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return DownloadedElumManualRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return PlaceSuggestionRealmRealmProxy.initTable(sharedRealm);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        // The returned names are the literals each proxy stores; for PlaceSuggestionRealm this is
        // "class_PlaceSuggestionRealm".
        if (clazz.equals(DownloadedManualRealm.class)) {
            return DownloadedManualRealmRealmProxy.getTableName();
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return DownloadedManualIndicatorLightRealmRealmProxy.getTableName();
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return DownloadedElumModelRealmProxy.getTableName();
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return ManualSuggestionRealmRealmProxy.getTableName();
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return DownloadedElumManualRealmProxy.getTableName();
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return PlaceSuggestionRealmRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);
        if (clazz.equals(DownloadedManualRealm.class)) {
            return DownloadedManualRealmRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return DownloadedManualIndicatorLightRealmRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return DownloadedElumModelRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return ManualSuggestionRealmRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return DownloadedElumManualRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return PlaceSuggestionRealmRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean validateSchema) {
        checkClass(clazz);
        // validateSchema is passed as each proxy's allowExtraColumns flag; for
        // PlaceSuggestionRealm, true turns a surplus of columns into a debug log instead of an
        // exception.
        if (clazz.equals(DownloadedManualRealm.class)) {
            return DownloadedManualRealmRealmProxy.validateTable(sharedRealm, validateSchema);
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return DownloadedManualIndicatorLightRealmRealmProxy.validateTable(sharedRealm, validateSchema);
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return DownloadedElumModelRealmProxy.validateTable(sharedRealm, validateSchema);
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return ManualSuggestionRealmRealmProxy.validateTable(sharedRealm, validateSchema);
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return DownloadedElumManualRealmProxy.validateTable(sharedRealm, validateSchema);
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return PlaceSuggestionRealmRealmProxy.validateTable(sharedRealm, validateSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before any proxy is constructed, so the proxy's injection picks up
        // this realm, row, column info, default flag and excluded fields.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check runs inside the try block, so the context is cleared even when the
            // check or the final branch throws.
            checkClass(clazz);
            if (clazz.equals(DownloadedManualRealm.class)) {
                return clazz.cast(new DownloadedManualRealmRealmProxy());
            } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
                return clazz.cast(new DownloadedManualIndicatorLightRealmRealmProxy());
            } else if (clazz.equals(DownloadedElumModel.class)) {
                return clazz.cast(new DownloadedElumModelRealmProxy());
            } else if (clazz.equals(ManualSuggestionRealm.class)) {
                return clazz.cast(new ManualSuggestionRealmRealmProxy());
            } else if (clazz.equals(DownloadedElumManual.class)) {
                return clazz.cast(new DownloadedElumManualRealmProxy());
            } else if (clazz.equals(PlaceSuggestionRealm.class)) {
                // PlaceSuggestionRealmRealmProxy's constructor marks construction finished, so the
                // returned object is already past construction mode.
                return clazz.cast(new PlaceSuggestionRealmRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps a failed construction from leaving this row attached to
            // the thread for the next one.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object is a proxy subclass, so its model is the superclass; an unmanaged one
        // uses its own class. For example, PlaceSuggestionRealmRealmProxy maps to
        // PlaceSuggestionRealm, while an unmanaged subclass of a model matches no branch and
        // throws.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(DownloadedManualRealm.class)) {
            // clazz is a raw Class, so the result goes through clazz.cast and an unchecked cast to
            // E.
            return (E) clazz.cast(DownloadedManualRealmRealmProxy.copyOrUpdate(realm, (DownloadedManualRealm) obj, update, cache));
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return (E) clazz.cast(DownloadedManualIndicatorLightRealmRealmProxy.copyOrUpdate(realm, (DownloadedManualIndicatorLightRealm) obj, update, cache));
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return (E) clazz.cast(DownloadedElumModelRealmProxy.copyOrUpdate(realm, (DownloadedElumModel) obj, update, cache));
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return (E) clazz.cast(ManualSuggestionRealmRealmProxy.copyOrUpdate(realm, (ManualSuggestionRealm) obj, update, cache));
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return (E) clazz.cast(DownloadedElumManualRealmProxy.copyOrUpdate(realm, (DownloadedElumManual) obj, update, cache));
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return (E) clazz.cast(PlaceSuggestionRealmRealmProxy.copyOrUpdate(realm, (PlaceSuggestionRealm) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, this always takes the superclass without testing for
        // RealmObjectProxy, so it expects a managed proxy.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(DownloadedManualRealm.class)) {
            // Each detached copy starts at depth 0, the root, and the proxy's depth check counts
            // down toward maxDepth from there.
            return clazz.cast(DownloadedManualRealmRealmProxy.createDetachedCopy((DownloadedManualRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DownloadedManualIndicatorLightRealm.class)) {
            return clazz.cast(DownloadedManualIndicatorLightRealmRealmProxy.createDetachedCopy((DownloadedManualIndicatorLightRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DownloadedElumModel.class)) {
            return clazz.cast(DownloadedElumModelRealmProxy.createDetachedCopy((DownloadedElumModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ManualSuggestionRealm.class)) {
            return clazz.cast(ManualSuggestionRealmRealmProxy.createDetachedCopy((ManualSuggestionRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DownloadedElumManual.class)) {
            return clazz.cast(DownloadedElumManualRealmProxy.createDetachedCopy((DownloadedElumManual) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlaceSuggestionRealm.class)) {
            return clazz.cast(PlaceSuggestionRealmRealmProxy.createDetachedCopy((PlaceSuggestionRealm) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
