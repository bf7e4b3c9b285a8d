/*
 * Turns owner-manual data from network DTOs and from locally stored download records into view
 * models, and turns view models back into ManualDownloaderInfo requests for ManualFileDownloader.
 * The list builders merge two sources keyed by model code. Network entries go in first; local
 * records then either update the matching entry or are added as entries of their own. The three
 * downloader-info builders go the other way, taking the download file name from
 * ManualFileDownloader's naming helpers. Every method is static and the private constructor
 * prevents instances.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import android.content.Context;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumModel;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetPdfManualItemDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetPdfManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualDownloaderInfo;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfModelModelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OwnerManualConverter {

    private OwnerManualConverter() {
        // do nothing
    }

    /**
     * Copies each stored manual field by field into a view and marks every view as downloaded,
     * whatever the record's own download flag says. Null input returns null, while an empty list
     * returns an empty list, so callers must handle both.
     */
    public static List<ElumPdfManualModelView> toManualViews(List<DownloadedElumManual> downloadedElumManuals) {
        if (downloadedElumManuals == null) {
            return null;
        }

        List<ElumPdfManualModelView> elumPdfManualModelViews = new ArrayList<>();
        ElumPdfManualModelView manualView;
        for (DownloadedElumManual manual : downloadedElumManuals) {
            manualView = new ElumPdfManualModelView();

            manualView.setDownloaded(true);
            manualView.setUrlFile(manual.getUrlFile());
            manualView.setTitle(manual.getTitle());
            manualView.setPeriod(manual.getPeriod());
            manualView.setYear(manual.getYear());
            manualView.setMonth(manual.getMonth());
            manualView.setModelCode(manual.getModelCode());
            manualView.setMimeType(manual.getMimeType());
            manualView.setLastUpdate(manual.getLastUpdate());
            manualView.setImgUrl(manual.getImgUrl());
            manualView.setTs(manual.getTimestamp());

            elumPdfManualModelViews.add(manualView);
        }

        return elumPdfManualModelViews;
    }

    /**
     * Passes a null vehicle list, so no manual view is ever marked as a shortcut.
     */
    public static List<ElumPdfModelModelView> toModelViews(List<DownloadedElumModel> dowloadedDownloadedElumModels, List<GetPdfManualItemEnrichedDto> getPdfManualItemDtos) {
        return toModelViewsWithShortcuts(dowloadedDownloadedElumModels, getPdfManualItemDtos, null);
    }

    /**
     * Groups manuals into one model view per model code, processing network items first and then
     * downloaded models. Each item builds a fresh manual list and sets it on the model, replacing
     * any list already there, so when two items share a code the last one processed wins. For
     * example, a network item for code A with two manuals followed by a downloaded model A with
     * one manual yields model A with one downloaded manual, still carrying the network name and
     * image. The result follows HashMap order, not input order.
     */
    public static List<ElumPdfModelModelView> toModelViewsWithShortcuts(List<DownloadedElumModel> dowloadedDownloadedElumModels, List<GetPdfManualItemEnrichedDto> getPdfManualItemDtos, List<GetOwnedVehicleItemResponseDto> vehicleDtos) {
        Map<String, ElumPdfModelModelView> modelViews = new HashMap<>();
        String modelCode;

        if (getPdfManualItemDtos != null && getPdfManualItemDtos.size() > 0) {
            for (GetPdfManualItemEnrichedDto item : getPdfManualItemDtos) {
                modelCode = item.getModelCode();

                String finalModelCode = item.getModelCode();
                String modelName = item.getModelName();
                String imgPath = item.getImgPath();
                String title = item.getTitle();

                ElumPdfModelModelView elumPdfModelModelView = modelViews.get(modelCode);

                // The first item seen for a code creates the model view, named with the item's
                // title and showing its image path.
                if (elumPdfModelModelView == null) {
                    elumPdfModelModelView = new ElumPdfModelModelView();
                    elumPdfModelModelView.setName(title);
                    elumPdfModelModelView.setModelCode(finalModelCode);
                    elumPdfModelModelView.setImgUrl(imgPath);

                    modelViews.put(modelCode, elumPdfModelModelView);
                }

                List<ElumPdfManualModelView> manuals = new ArrayList<>();
                ElumPdfManualModelView manualView;
                // Each manual takes the image, model code and title of its parent item, and its
                // own dates, period, mime type and file URL; no key is set in this branch.
                for (GetPdfManualItemDto manual : item.getManuals()) {
                    manualView = new ElumPdfManualModelView();

                    manualView.setGenericCode(manual.getGenericCode());
                    manualView.setImgUrl(imgPath);
                    manualView.setLastUpdate(manual.getLastUpdate());
                    manualView.setMimeType(manual.getMimeType());
                    manualView.setModelCode(finalModelCode);
                    manualView.setMonth(manual.getMonth());
                    manualView.setYear(manual.getYear());
                    manualView.setPeriod(manual.getPeriod());
                    manualView.setTitle(title);
                    manualView.setUrlFile(manual.getUrlFile());

                    // A manual becomes a shortcut when its generic code equals any owned vehicle's
                    // manual code, ignoring case; later matches just set true again.
                    if (vehicleDtos != null) {
                        for (GetOwnedVehicleItemResponseDto vehicleDto : vehicleDtos) {
                            if (manual.getGenericCode().equalsIgnoreCase(vehicleDto.getManualCode())) {
                                manualView.setShortcut(true);
                            }
                        }
                    }

                    manuals.add(manualView);
                }

                elumPdfModelModelView.setManuals(manuals);
            }
        }

        if (dowloadedDownloadedElumModels != null && dowloadedDownloadedElumModels.size() > 0) {
            for (DownloadedElumModel item : dowloadedDownloadedElumModels) {
                modelCode = item.getModelCode();

                String finalModelCode = item.getModelCode();

                ElumPdfModelModelView elumPdfModelModelView = modelViews.get(modelCode);

                // A model first seen among downloads carries only its model code, with no name or
                // image.
                if (elumPdfModelModelView == null) {
                    elumPdfModelModelView = new ElumPdfModelModelView();
                    elumPdfModelModelView.setModelCode(finalModelCode);

                    modelViews.put(modelCode, elumPdfModelModelView);
                }

                List<ElumPdfManualModelView> manuals = new ArrayList<>();
                ElumPdfManualModelView manualView;
                for (DownloadedElumManual manual : item.getManuals()) {
                    manualView = new ElumPdfManualModelView();

                    manualView.setKey(manual.getKey());
                    // Unlike the network branch, the stored key and the record's own download flag
                    // are kept here.
                    manualView.setDownloaded(manual.isDownloaded());
                    manualView.setGenericCode(manual.getGenericCode());
                    manualView.setImgUrl(manual.getImgUrl());
                    manualView.setLastUpdate(manual.getLastUpdate());
                    manualView.setMimeType(manual.getMimeType());
                    manualView.setModelCode(finalModelCode);
                    manualView.setMonth(manual.getMonth());
                    manualView.setYear(manual.getYear());
                    manualView.setPeriod(manual.getPeriod());
                    manualView.setTitle(manual.getTitle());
                    manualView.setUrlFile(manual.getUrlFile());

                    if (vehicleDtos != null) {
                        for (GetOwnedVehicleItemResponseDto vehicleDto : vehicleDtos) {
                            if (manual.getGenericCode().equalsIgnoreCase(vehicleDto.getManualCode())) {
                                manualView.setShortcut(true);
                            }
                        }
                    }

                    manuals.add(manualView);
                }

                elumPdfModelModelView.setManuals(manuals);
            }
        }

        // Copies the map's values into a new list; their order is unspecified.
        return new ArrayList<>(modelViews.values());
    }

    /**
     * Builds the item list shown on the owner-manual screen: one view per server DTO, then local
     * records either update the view with the same model code or are appended. Downloaded items
     * are moved to the front at the end. Either source may be null or empty.
     */
    public static List<OwnerManualItemModelView> toOwnerManualItemViews(Context context, List<DownloadedManualRealm> downloadedManualRealms, List<GetAllManualItemEnrichedDto> getAllManualItemDtos) {
        ManualFileDownloader downloader = ManualFileDownloader.getInstance(context);

        List<OwnerManualItemModelView> manualViews = new ArrayList<>();
        Map<String, OwnerManualItemModelView> viewsMap = new HashMap<>();

        if (getAllManualItemDtos != null && getAllManualItemDtos.size() > 0) {
            OwnerManualItemModelView itemView;

            for (GetAllManualItemEnrichedDto dto : getAllManualItemDtos) {
                Date lastUpdate;
                // An empty server date becomes epoch 0, and a date that fails to parse to a Date
                // also ends up as time 0 below. Either way, a stored record with any positive time
                // will not be flagged as outdated.
                if (!TextUtils.isEmpty(dto.getLastUpdate())) {
                    lastUpdate = DateUtils.parseDate(dto.getLastUpdate(), DateUtils.dateTimeFormat);
                } else {
                    lastUpdate = new Date(0);
                }

                // An empty image path is replaced by a fixed placeholder string so the view always
                // gets a non-empty URL.
                itemView = new OwnerManualItemModelView(
                        dto.getModelCode(),
                        StringUtils.defaultIfEmpty(dto.getImgPath(), "http:/noimage"),
                        dto.getTitle(),
                        dto.getUrlFile(),
                        dto.getMimeType(),
                        dto.getGenericCode(),
                        lastUpdate != null ? lastUpdate.getTime() : 0
                );
                itemView.setTrackingModelName(dto.getModelTrackingName());

                // The progress comes from the shared downloader by item key, so a download still
                // running shows its percentage after the list is rebuilt.
                itemView.setDownloadPercent(downloader.getProgress(itemView.getKey()));
                // Both flags start false; only the local-record pass below can set them.
                itemView.setItemDownloaded(false);
                itemView.setExistsUpdate(false);

                manualViews.add(itemView);
                // Keyed by model code: when two DTOs share a code both stay in the list, but only
                // the last one can be matched by a local record.
                viewsMap.put(itemView.getModelCode(), itemView);
            }
        }

        if (downloadedManualRealms != null && downloadedManualRealms.size() > 0) {
            OwnerManualItemModelView itemView;

            for (DownloadedManualRealm realm : downloadedManualRealms) {
                // A matching local record supplies the download flag. An update is flagged when
                // the server time is later than the stored one: server 5000 against stored 3000
                // sets existsUpdate, while equal or older times leave it false.
                if (viewsMap.containsKey(realm.getModelCode())) {
                    itemView = viewsMap.get(realm.getModelCode());

                    itemView.setItemDownloaded(realm.isDownloaded());
                    if (itemView.getFileUpdateTime() > realm.getLastUpdate()) {
                        itemView.setExistsUpdate(true);
                    }
                } else {
                    // A local record with no server entry, as when the DTO list is null, is still
                    // listed with its stored update time.
                    itemView = new OwnerManualItemModelView(
                            realm.getModelCode(),
                            StringUtils.defaultIfEmpty(realm.getImgUrl(), "http:/noimage"),
                            realm.getTitle(),
                            realm.getUrlFile(),
                            realm.getMimeType(),
                            realm.getGenericCode(),
                            realm.getLastUpdate()
                    );

                    itemView.setItemDownloaded(realm.isDownloaded());
                    manualViews.add(itemView);
                }
            }
        }

        // Downloaded manuals first
        Collections.sort(manualViews, new Comparator<OwnerManualItemModelView>() {
            @Override
            public int compare(OwnerManualItemModelView o1, OwnerManualItemModelView o2) {
                // Maps downloaded to 0 and not downloaded to 1, so a downloaded item compared with
                // a non-downloaded one gives 0 - 1 = -1 and comes first. Collections.sort is
                // stable, so each group keeps its order: server items, then local-only ones.
                return (o1.isItemDownloaded() ? 0 : 1) - (o2.isItemDownloaded() ? 0 : 1);
            }
        });

        return manualViews;
    }

    /**
     * Builds a PDF download request whose file name comes from the title, month and year, with a
     * fixed 0 passed as the time argument.
     */
    public static ManualDownloaderInfo toDownloaderInfo(ElumPdfManualModelView manual) {
        ManualDownloaderInfo info = new ManualDownloaderInfo(
                manual.getKey(),
                manual.getUrlFile(),
                ManualFileDownloader.pdfFileName(manual.getTitle(), manual.getMonth(), manual.getYear(), 0L),
                manual.getTs(),
                manual.getModelCode(),
                manual.getGenericCode(),
                manual.getTitle(),
                manual.getMimeType(),
                manual.getImgUrl());

        info.setLocalName(manual.getLastUpdate());
        info.setLocalPath(manual.getMonth());
        info.setDestinationPath(manual.getYear());
        info.setDestinationFile(manual.getPeriod());
        info.setLastModified(manual.getTs());

        return info;
    }

    /**
     * Builds a ZIP download request whose file name and timestamp both take the item's server
     * update time.
     */
    public static ManualDownloaderInfo toItemDownloaderInfo(OwnerManualItemModelView manualItem) {
        ManualDownloaderInfo info = new ManualDownloaderInfo(
                manualItem.getKey(),
                manualItem.getUrlFile(),
                ManualFileDownloader.zipFileName(manualItem.getTitle(), manualItem.getFileUpdateTime()),
                manualItem.getFileUpdateTime(),
                manualItem.getModelCode(),
                manualItem.getGenericCode(),
                manualItem.getTitle(),
                manualItem.getMimeType(),
                manualItem.getUrlImg());

        return info;
    }

    /**
     * Builds a ZIP request for a vehicle, using the vehicle id as both key and model code and
     * passing no image URL. The current clock time is both the timestamp and the time used in the
     * file name.
     */
    public static ManualDownloaderInfo toVehicleDownloaderInfo(CarAvatarModelView vehicle, String urlFile) {
        String nameVehicle = vehicle.getVehicleModel();
        long ts = Calendar.getInstance().getTimeInMillis();

        ManualDownloaderInfo info = new ManualDownloaderInfo(
                vehicle.getId(),
                urlFile,
                ManualFileDownloader.zipFileName(nameVehicle, ts),
                ts,
                vehicle.getId(),
                vehicle.getGenericCode(),
                nameVehicle,
                "application/zip",
                null);

        return info;
    }

}
