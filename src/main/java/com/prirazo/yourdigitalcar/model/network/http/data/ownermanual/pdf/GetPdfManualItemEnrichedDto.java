/*
 * Builds a per-model view object from a model entry plus values the caller supplies: image path,
 * title, model name and tracking name. enrich copies the model code and the manuals list from the
 * entry and fills the rest from its arguments. The inherited single-item fields stay at their
 * defaults, null for each string and 0 for ts.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GetPdfManualItemEnrichedDto extends GetPdfManualItemDto {

    private String imgPath;
    private String modelCode;
    private String modelName;
    private String modelTrackingName;
    private String title;
    private List<GetPdfManualItemDto> manuals = null;

    public static GetPdfManualItemEnrichedDto enrich(GetAllPdfManualModelResponseDto dto,
                                                     String title,
                                                     String imgPath,
                                                     String modelName,
                                                     String modelTrackingName) {

        GetPdfManualItemEnrichedDto itemDto = new GetPdfManualItemEnrichedDto();
        // defaultIfEmpty replaces both null and "" with the fixed placeholder URL, so imgPath is
        // never null or empty after enrich.
        itemDto.setImgPath(StringUtils.defaultIfEmpty(imgPath, "http://_arm_noimage.com"));
        // A null title becomes "" and an empty one stays empty. modelName and modelTrackingName
        // below are stored even when null.
        itemDto.setTitle(StringUtils.defaultString(title));
        itemDto.setModelName(modelName);
        itemDto.setModelTrackingName(modelTrackingName);
        // dto must not be null, or this line throws NullPointerException and no object is
        // returned.
        itemDto.setModelCode(dto.getModelCode());
        // Stores the same list instance as dto, not a copy, so a change made through either object
        // is seen through the other.
        itemDto.setManuals(dto.getManuals());

        return itemDto;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<GetPdfManualItemDto> getManuals() {
        return manuals;
    }

    public String getModelCode() {
        return modelCode;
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

    public void setManuals(List<GetPdfManualItemDto> manuals) {
        this.manuals = manuals;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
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
