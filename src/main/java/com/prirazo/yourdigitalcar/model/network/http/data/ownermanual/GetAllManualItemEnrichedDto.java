/*
 * Builds a display-ready manual entry: the five fields of a plain manual item plus a title, an
 * image path, a model name and a tracking name. The static enrich method is what fills it.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

import org.apache.commons.lang3.StringUtils;

public class GetAllManualItemEnrichedDto extends GetAllManualItemDto{

    /**
     * origin must not be null, because each copied value is read from it. An image path that is
     * null or empty is replaced by a fixed fallback URL, and a null title becomes an empty string.
     * Model names pass through as given. For example, enrich(item, null, "", "M", "m") yields
     * title "" and the fallback image.
     */
    public static GetAllManualItemEnrichedDto enrich(GetAllManualItemDto origin, String title, String imgPath, String modelName, String modelTrackingName){
        GetAllManualItemEnrichedDto result = new GetAllManualItemEnrichedDto();
        result.setImgPath(StringUtils.defaultIfEmpty(imgPath, "http://_arm_noimage.com"));
        result.setTitle(StringUtils.defaultString(title));
        result.setModelName(modelName);
        result.setModelTrackingName(modelTrackingName);

        result.setUrlFile(origin.getUrlFile());
        result.setLastUpdate(origin.getLastUpdate());
        result.setMimeType(origin.getMimeType());
        result.setModelCode(origin.getModelCode());
        result.setGenericCode(origin.getGenericCode());

        return result;
    }
    private String imgPath;
    private String title;
    private String modelName;
    private String modelTrackingName;

    public String getImgPath() {
        return imgPath;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelTrackingName() {
        return modelTrackingName;
    }

    public String getTitle() {
        return title;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelTrackingName(String modelTrackingName) {
        this.modelTrackingName = modelTrackingName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
