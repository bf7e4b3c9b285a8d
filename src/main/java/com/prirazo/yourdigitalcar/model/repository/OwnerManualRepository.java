/*
 * Keeps the owner-manual catalogue in step between the network and Realm, for two kinds of manual.
 * getAllManuals and getPdfManuals each zip the user's ordered garage with a manual listing. They
 * keep only the manuals whose model code matches a garage model, enrich them with that model's
 * description and image, and store the result before returning it. Storing carries over each
 * record's "downloaded" flag, so a refresh of the catalogue does not forget which files are
 * already on the device. The remaining methods read and write these records filtered by the
 * language and country currently set in SettingsRepository.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumModel;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualItemDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetAllPdfManualModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetAllPdfManualResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetPdfManualItemDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetPdfManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class OwnerManualRepository {

    private static OwnerManualRepository instance;

    /**
     * Lazily creates the shared instance on first use.
     */
    public static OwnerManualRepository getInstance() {
        if (instance == null) {
            instance = new OwnerManualRepository();
        }
        return instance;
    }

    /**
     * Builds the lookup key from the current language, the current market and the given key;
     * returns null when no record matches. The realm opened here is left open, so the returned
     * managed object stays readable.
     */
    public DownloadedManualRealm getDownloadedManual(String ownerManualKey) {

        Realm realm = Realm.getDefaultInstance();

        String language = SettingsRepository.getInstance().getLanguageId();
        String market = SettingsRepository.getInstance().getCountryId();

        return realm.where(DownloadedManualRealm.class)
                .equalTo("key", DtoKeyGenerator.buildKey(language, market, ownerManualKey))
                .findFirst();
    }

    /**
     * Returns live, managed results for the current language and market, keeping only entries
     * flagged as downloaded.
     */
    public List<DownloadedElumManual> getDownloadedElumManuals() {

        Realm realm = Realm.getDefaultInstance();

        String language = SettingsRepository.getInstance().getLanguageId();
        String market = SettingsRepository.getInstance().getCountryId();

        return realm.where(DownloadedElumManual.class)
                .equalTo("language", language)
                .equalTo("market", market)
                .equalTo("downloaded", true)
                .findAll();
    }

    /**
     * Unlike getDownloadedElumManuals, this does not filter on the downloaded flag.
     */
    public List<DownloadedManualRealm> getDownloadedManuals() {
        Realm realm = Realm.getDefaultInstance();
        String language = SettingsRepository.getInstance().getLanguageId();
        String market = SettingsRepository.getInstance().getCountryId();
        return realm.where(DownloadedManualRealm.class)
                .equalTo("language", language)
                .equalTo("market", market)
                .findAll();
    }

    /**
     * Runs on the calling thread; rows with an existing primary key are replaced and new ones are
     * inserted, then the realm is closed.
     */
    public void saveDownloadedManuals(final List<DownloadedManualRealm> downloadedManuals) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(downloadedManuals);
            }
        });
        realm.close();
    }

    /**
     * Writes the list in a background transaction, then reports the outcome to the listener (a
     * null listener is ignored).
     */
    public void saveDownloadedManuals(final List<DownloadedManualRealm> items, final DatabaseRepository.OnInsertResultsListener listener) {
        Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(items);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (listener != null)
                    listener.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * The query runs asynchronously; the listener copies the first delivered result, unregisters
     * itself and closes the realm, so the callback fires once with detached objects.
     */
    public void queryDownloadedElumModels(final DatabaseRepository.OnQueryResultsListener<DownloadedElumModel> listener) {

        final Realm realm = Realm.getDefaultInstance();

        String language = SettingsRepository.getInstance().getLanguageId();
        String market = SettingsRepository.getInstance().getCountryId();

        final RealmResults<DownloadedElumModel> elumModelResults = realm.where(DownloadedElumModel.class)
                .equalTo("language", language)
                .equalTo("market", market)
                .findAllAsync();

        elumModelResults.addChangeListener(new RealmChangeListener<RealmResults<DownloadedElumModel>>() {
            @Override
            public void onChange(RealmResults<DownloadedElumModel> manuals) {

                // The list is copied out of realm before it is closed just below.
                List<DownloadedElumModel> downloadedElumModels = realm.copyFromRealm(manuals);

                elumModelResults.removeChangeListener(this);
                realm.close();

                if (listener != null) {
                    listener.onQueryResults(downloadedElumModels);
                }
            }
        });
    }

    /**
     * True only when exactly one row has this key and is flagged downloaded; the key is matched as
     * given, without the language and market prefix that getDownloadedManual adds.
     */
    public boolean isManualDownloaded(String ownerManualKey) {
        Realm realm = Realm.getDefaultInstance();
        boolean downloaded = realm.where(DownloadedManualRealm.class)
                .equalTo("key", ownerManualKey)
                .equalTo("downloaded", true).findAll().size() == 1;
        realm.close();
        return downloaded;
    }

    /**
     * Turns each enriched DTO into a Realm record, parsing lastUpdate into epoch millis or using 0
     * when it is empty. Every record is then saved synchronously in one batch.
     */
    private void storeManuals(List<GetAllManualItemEnrichedDto> manuals) {

        DownloadedManualRealm downloadedManual;
        List<DownloadedManualRealm> downloadedManuals = new ArrayList<>();

        for (GetAllManualItemEnrichedDto manual : manuals) {

            downloadedManual = new DownloadedManualRealm(manual.getModelCode()
                    , manual.getGenericCode()
                    , manual.getTitle()
                    , manual.getUrlFile()
                    , manual.getMimeType()
                    , manual.getImgPath()
                    , !TextUtils.isEmpty(manual.getLastUpdate()) ? DateUtils.parseDate(manual.getLastUpdate(), DateUtils.dateTimeFormat).getTime() : 0);

            // Reads the stored flag before the record is overwritten; without this,
            // copyToRealmOrUpdate would reset a downloaded manual to not downloaded on each
            // refresh.
            downloadedManual.setDownloaded(isManualDownloaded(downloadedManual.getKey()));
            downloadedManuals.add(downloadedManual);
        }

        saveDownloadedManuals(downloadedManuals);
    }

    /**
     * Never returns null: when the manual or its indicator-light list is missing, a new empty
     * unmanaged RealmList is returned.
     */
    public RealmList<DownloadedManualIndicatorLightRealm> getManualIndicatorLights(String ownerManualKey) {

        DownloadedManualRealm ownerManual = getDownloadedManual(ownerManualKey);

        if (ownerManual != null && ownerManual.getIndicatorLightList() != null) {
            return ownerManual.getIndicatorLightList();
        } else {
            return new RealmList<>();
        }
    }

    /**
     * Zip pairs the one garage response with the one PDF listing, then keeps each PDF model whose
     * model code equals a garage model's cod. For example, garage models A and B with PDF models A
     * and C yield a single entry, for A, enriched from model A.
     */
    public Observable<List<GetPdfManualItemEnrichedDto>> getPdfManuals() {

        return Observable.zip(
                NetworkProvider.getInstance().getOrderedGarage(false).toObservable(),
                NetworkProvider.getInstance().getAllPdfManuals().toObservable(),

                new BiFunction<GetModelsResponseDto, GetAllPdfManualResponseDto, List<GetPdfManualItemEnrichedDto>>() {
                    @Override
                    public List<GetPdfManualItemEnrichedDto> apply(GetModelsResponseDto getModelsResponse, GetAllPdfManualResponseDto getAllPdfManualsResponse) throws Exception {

                        List<GetPdfManualItemEnrichedDto> pdfManualList = new ArrayList<>();

                        // When the garage response is null or the listing fails isSafeAccess, an
                        // empty list is stored and emitted.
                        if (getModelsResponse != null && GetAllPdfManualResponseDto.isSafeAccess(getAllPdfManualsResponse)) {
                            List<GetAllPdfManualModelResponseDto> allPdfManualModelsResponse = getAllPdfManualsResponse.getData().getModels();
                            Map<String, GetModelsModelResponseDto> modelsMap = new HashMap<>();

                            for (GetModelsModelResponseDto modelResponse : getModelsResponse.getModelList()) {
                                // Keyed by model code; if two garage models share a code, the
                                // later one wins.
                                modelsMap.put(modelResponse.getCod(), modelResponse);
                            }

                            for (GetAllPdfManualModelResponseDto pdfManualModelResponse : allPdfManualModelsResponse) {

                                GetModelsModelResponseDto mdl = modelsMap.get(pdfManualModelResponse.getModelCode());

                                if (mdl != null) {
                                    GetPdfManualItemEnrichedDto enrichedPdfManual = GetPdfManualItemEnrichedDto.enrich(pdfManualModelResponse, mdl.getDescription(), mdl.getAvatarImage(), mdl.getDescription(), GetModelsConverter.getFirstExtraDataValue(mdl));
                                    pdfManualList.add(enrichedPdfManual);
                                }
                            }
                        }

                        // store the manuals in database
                        storePdfManuals(pdfManualList);

                        return pdfManualList;
                    }
                }

        ).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the first managed match or null, from a realm instance that is left open so the
     * object stays readable.
     */
    public DownloadedManualIndicatorLightRealm getIndicatorLightByFileName(String indicatorLightFileName) {
        return Realm.getDefaultInstance().where(DownloadedManualIndicatorLightRealm.class).equalTo("fileName", indicatorLightFileName).findFirst();
    }

    public void queryDownloadedManuals(String sortField, final DatabaseRepository.OnQueryResultsListener<DownloadedManualRealm> listener) {

        final Realm realm = Realm.getDefaultInstance();

        String language = SettingsRepository.getInstance().getLanguageId();
        String market = SettingsRepository.getInstance().getCountryId();

        // The sortField argument is not applied; results are filtered only by the current language
        // and market.
        final RealmResults<DownloadedManualRealm > manualResults = realm.where(DownloadedManualRealm.class)
                .equalTo("language", language)
                .equalTo("market", market)
                .findAllAsync();

        manualResults.addChangeListener(new RealmChangeListener<RealmResults<DownloadedManualRealm>>() {
            @Override
            public void onChange(RealmResults<DownloadedManualRealm> manuals) {

                // The list is copied out of realm, so closing realm below does not affect it.
                List<DownloadedManualRealm> downloadedManuals =  realm.copyFromRealm(manuals);

                manualResults.removeChangeListener(this);
                realm.close();

                if (listener != null) {
                    listener.onQueryResults(downloadedManuals);
                }
            }
        });
    }

    /**
     * Builds one DownloadedElumModel per enriched DTO, holding a RealmList of its PDF manuals.
     * Each manual takes its image and title from the enclosing DTO and its dates, period and file
     * data from its own item. The whole set is then written with saveElumModels.
     */
    private void storePdfManuals(List<GetPdfManualItemEnrichedDto> enrichedManuals) {

        DownloadedElumManual downloadedElumManual;
        DownloadedElumModel elumModel;
        List<DownloadedElumModel> downloadedElumModels = new ArrayList<>();

        for (GetPdfManualItemEnrichedDto enrichedDto : enrichedManuals) {

            elumModel = new DownloadedElumModel(enrichedDto.getModelCode(), enrichedDto.getModelName(), null);
            elumModel.setImgUrl(enrichedDto.getImgPath());

            RealmList<DownloadedElumManual> elumManuals = new RealmList<>();

            for (GetPdfManualItemDto pdfManualDto : enrichedDto.getManuals()) {

                downloadedElumManual = new DownloadedElumManual(enrichedDto.getModelCode(), pdfManualDto.getMonth(), pdfManualDto.getYear());
                downloadedElumManual.setGenericCode(pdfManualDto.getGenericCode());
                downloadedElumManual.setLastUpdate(pdfManualDto.getLastUpdate());
                downloadedElumManual.setMimeType(pdfManualDto.getMimeType());
                downloadedElumManual.setMonth(pdfManualDto.getMonth());
                downloadedElumManual.setPeriod(pdfManualDto.getPeriod());
                downloadedElumManual.setTimestamp(pdfManualDto.getTs());
                downloadedElumManual.setUrlFile(pdfManualDto.getUrlFile());
                downloadedElumManual.setYear(pdfManualDto.getYear());
                downloadedElumManual.setImgUrl(enrichedDto.getImgPath());
                downloadedElumManual.setTitle(enrichedDto.getTitle());
                downloadedElumManual.setModelCode(enrichedDto.getModelCode());

                // Seeds the flag from any stored copy; saveElumModels checks again inside its
                // transaction before overwriting.
                downloadedElumManual.setDownloaded(isElumManualDownloaded(downloadedElumManual.getKey()));

                elumManuals.add(downloadedElumManual);
            }

            elumModel.setManuals(elumManuals);
            downloadedElumModels.add(elumModel);
        }

        saveElumModels(downloadedElumModels);
    }

    /**
     * Indicator lights are written one by one before the manual in the same transaction, so the
     * manual's list refers to stored rows; a null or empty list is skipped.
     */
    public void saveDownloadedManual(final DownloadedManualRealm downloadedManual) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if (!CollectionUtils.isEmpty(downloadedManual.getIndicatorLightList())) {
                    for (DownloadedManualIndicatorLightRealm indicatorLight : downloadedManual.getIndicatorLightList()) {
                        realm.copyToRealmOrUpdate(indicatorLight);
                    }
                }

                realm.copyToRealmOrUpdate(downloadedManual);
            }
        });
        realm.close();
    }

    /**
     * Synchronous insert-or-update of one PDF manual on the calling thread.
     */
    public void saveElumManual(final DownloadedElumManual elumManual) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(elumManual);
            }
        });
    }

    /**
     * Same zip-and-enrich flow as getPdfManuals, for the regular manual listing; the result is
     * written through storeManuals before it is switched to the main thread.
     */
    public Observable<List<GetAllManualItemEnrichedDto>> getAllManuals() {

        return Observable.zip(
                NetworkProvider.getInstance().getOrderedGarage(false).toObservable(),
                NetworkProvider.getInstance().getAllManuals().toObservable(),

                new BiFunction<GetModelsResponseDto, GetAllManualResponseDto, List<GetAllManualItemEnrichedDto>>() {
                    @Override
                    public List<GetAllManualItemEnrichedDto> apply(GetModelsResponseDto getModelsResponse, GetAllManualResponseDto getAllManualsResponse) throws Exception {

                        List<GetAllManualItemEnrichedDto> enrichedManuals = new ArrayList<>();

                        if (getModelsResponse != null && GetAllManualResponseDto.isSafeAccess(getAllManualsResponse)) {
                            List<GetAllManualItemDto> alldManuals = getAllManualsResponse.getData().getManuals();
                            Map<String, GetModelsModelResponseDto> modelsMap = new HashMap<>();

                            for (GetModelsModelResponseDto modelResponse : getModelsResponse.getModelList()) {
                                modelsMap.put(modelResponse.getCod(), modelResponse);
                            }

                            for (GetAllManualItemDto manualItem : alldManuals) {

                                GetModelsModelResponseDto mdl = modelsMap.get(manualItem.getModelCode());

                                if (mdl != null) {
                                    GetAllManualItemEnrichedDto enrichedManual = GetAllManualItemEnrichedDto.enrich(manualItem, mdl.getDescription(), mdl.getAvatarImage(), mdl.getDescription(), GetModelsConverter.getFirstExtraDataValue(mdl));
                                    enrichedManuals.add(enrichedManual);
                                }
                            }
                        }

                        // store the manuals in database
                        storeManuals(enrichedManuals);

                        return enrichedManuals;
                    }
                }

        ).observeOn(AndroidSchedulers.mainThread());
    }

    public void saveElumModels(final List<DownloadedElumModel> elumModels) {

        // A null or empty list writes nothing and opens no realm.
        if (elumModels != null && elumModels.size() > 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // mark downloaded before overriding elum models in database
                    for (DownloadedElumModel model : elumModels) {
                        for (DownloadedElumManual manual : model.getManuals()) {
                            DownloadedElumManual downloadedManual = realm.where(DownloadedElumManual.class).equalTo("key", manual.getKey()).findFirst();
                            if (downloadedManual != null) {
                                // Carries the stored flag onto the incoming object: a stored key K
                                // marked downloaded keeps true even if the incoming copy says
                                // false. Manuals not yet stored keep their own value.
                                manual.setDownloaded(downloadedManual.isDownloaded());
                            }
                        }
                    }

                    realm.copyToRealmOrUpdate(elumModels);
                }
            });
            realm.close();
        }
    }

    /**
     * True only when exactly one PDF manual has this key and is flagged downloaded; the realm is
     * closed before returning.
     */
    public boolean isElumManualDownloaded(String elumManualKey) {
        Realm realm = Realm.getDefaultInstance();
        boolean downloaded = realm.where(DownloadedElumManual.class)
                .equalTo("key", elumManualKey)
                .equalTo("downloaded", true).findAll().size() == 1;
        realm.close();
        return downloaded;
    }

    /**
     * Clears the downloaded flag of the first PDF manual with the key in a background transaction.
     * When none matches, nothing is written and success is still reported. Each callback runs
     * before the realm opened here is closed.
     */
    public void markManualNotDownloaded(final String elumManualKey, final Realm.Transaction.OnSuccess onSuccessListener, final Realm.Transaction.OnError onErrorListener) {

        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<DownloadedElumManual> manuals = realm.where(DownloadedElumManual.class).equalTo("key", elumManualKey).findAll();

                if (manuals != null && manuals.size() > 0) {
                    // Works on an unmanaged copy, then writes it back with copyToRealmOrUpdate,
                    // replacing the stored row that has the same key.
                    DownloadedElumManual manual = realm.copyFromRealm(manuals.get(0));
                    manual.setDownloaded(false);
                    realm.copyToRealmOrUpdate(manual);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (onSuccessListener != null)
                    onSuccessListener.onSuccess();
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                if (onErrorListener != null)
                    onErrorListener.onError(e);
                realm.close();
            }
        });
    }
}
