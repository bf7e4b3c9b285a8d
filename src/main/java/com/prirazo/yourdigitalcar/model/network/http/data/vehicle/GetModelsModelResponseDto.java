/*
 * Describes one vehicle model from a models reply: identifying codes and texts, image and logo
 * strings, flags, an ExtraData block, a submodel list and an owned-versions array. Jackson fills
 * the private fields through their @JsonProperty names, which mix capitalised keys such as
 * Description with lower-case ones such as cod. Several fields are typed Object, so their runtime
 * shape follows whatever JSON arrives. ExtraData and the submodel list each have two getter names
 * and two setter names that reach the same field.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

public class GetModelsModelResponseDto {

    /**
     * GetModelsDataResponseDto.toMap uses this value as the map key. It is null if the JSON omits
     * cod.
     */
    @JsonProperty("cod")
    private String cod;
    /**
     * Read from the capitalised Description key. The submodel DTO binds lower-case description
     * instead.
     */
    @JsonProperty("Description")
    private String description;
    /**
     * Nested object whose item array carries ObjectClass/Object/Value triples. It is null when
     * ExtraData is absent.
     */
    @JsonProperty("ExtraData")
    private GetModelsModelExtraDataResponseDto getModelsModelExtraDataResponseDto;
    /**
     * Untyped, so Jackson's defaults apply: a JSON string becomes String, a number becomes
     * Integer, Long, BigInteger or Double, an object becomes LinkedHashMap and an array becomes
     * ArrayList. Check the type before casting.
     */
    @JsonProperty("Tag")
    private Object tag;
    /**
     * WebDescription and AdditionalInfo are untyped in the same way, so their runtime class
     * depends on each reply.
     */
    @JsonProperty("WebDescription")
    private Object webDescription;
    @JsonProperty("AdditionalInfo")
    private Object additionalInfo;
    @JsonProperty("genericCode")
    private String genericCode;
    @JsonProperty("vercomm")
    private String vercomm;
    @JsonProperty("descrEQPM")
    private String descrEQPM;
    /**
     * These four Object fields take any JSON type. A JSON true arrives as Boolean.TRUE rather than
     * a primitive, so test it with equals or instanceof, not ==.
     */
    @JsonProperty("ModelOnLine")
    private Object modelOnLine;
    @JsonProperty("TrimOnLine")
    private Object trimOnLine;
    @JsonProperty("ModelInAuth")
    private Object modelInAuth;
    @JsonProperty("TrimInAuth")
    private Object trimInAuth;
    /**
     * Primitive booleans start as false, so a missing key looks the same as an explicit false.
     * Under Jackson defaults, a JSON null for a primitive is also read as false.
     */
    @JsonProperty("digital")
    private boolean digital;
    /**
     * Null, not empty, when "submodels" is missing. Both getSubModelList and getSubmodelList
     * return this field.
     */
    @JsonProperty("submodels")
    private List<GetModelsModelSubmodelsResponseDto> submodelList = null;
    @JsonProperty("avatarImage")
    private String avatarImage;
    @JsonProperty("avatarchat")
    private String avatarChat;
    @JsonProperty("coverImage")
    private String coverImage;
    @JsonProperty("avatarImageFlat")
    private String avatarImageFlat;
    @JsonProperty("logo")
    private String logo;
    @JsonProperty("genericName")
    private String genericName;
    @JsonProperty("botContentLabel")
    private String botContentLabel;
    /**
     * A stored flag only; nothing in this class compares it with submodelList.
     */
    @JsonProperty("checkSubModels")
    private boolean checkSubModels;
    @JsonProperty("testDriveEnabled")
    private boolean testDriveEnabled;
    @JsonProperty("prospect")
    private boolean prospect;
    @JsonProperty("tracking")
    private boolean tracking;
    @JsonProperty("owned")
    private boolean owned;
    /**
     * Kept as an array, which is why toString prints it through Arrays.toString. It is null when
     * the key is absent.
     */
    @JsonProperty("ownedVersions")
    private String[] ownedVersions;
    @JsonProperty("disclaimerCo2")
    private String disclaimerCo2;
    @JsonProperty("co2Data")
    private String co2Data;

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAvatarChat() {
        return avatarChat;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getAvatarImageFlat() {
        return avatarImageFlat;
    }

    public String getBotContentLabel() {
        return botContentLabel;
    }

    public String getCo2Data() {
        return co2Data;
    }

    public String getCod() {
        return cod;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescrEQPM() {
        return descrEQPM;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimerCo2() {
        return disclaimerCo2;
    }

    /**
     * Returns the same field as getGetModelsModelExtraDataResponseDto, so either name may be used.
     */
    public GetModelsModelExtraDataResponseDto getExtraData() {
        return getModelsModelExtraDataResponseDto;
    }

    public String getGenericCode() {
        return genericCode;
    }

    public String getGenericName() {
        return genericName;
    }

    public GetModelsModelExtraDataResponseDto getGetModelsModelExtraDataResponseDto() {
        return getModelsModelExtraDataResponseDto;
    }

    public String getLogo() {
        return logo;
    }

    public Object getModelInAuth() {
        return modelInAuth;
    }

    public Object getModelOnLine() {
        return modelOnLine;
    }

    /**
     * Returns the array itself, so writing to its elements changes this DTO.
     */
    public String[] getOwnedVersions() {
        return ownedVersions;
    }

    /**
     * getSubModelList and getSubmodelList differ only in the case of one letter and return the
     * same list.
     */
    public List<GetModelsModelSubmodelsResponseDto> getSubModelList() {
        return submodelList;
    }

    public List<GetModelsModelSubmodelsResponseDto> getSubmodelList() {
        return submodelList;
    }

    public Object getTag() {
        return tag;
    }

    public Object getTrimInAuth() {
        return trimInAuth;
    }

    public Object getTrimOnLine() {
        return trimOnLine;
    }

    public String getVercomm() {
        return vercomm;
    }

    public Object getWebDescription() {
        return webDescription;
    }

    public boolean isCheckSubModels() {
        return checkSubModels;
    }

    public boolean isDigital() {
        return digital;
    }

    public boolean isOwned() {
        return owned;
    }

    public boolean isProspect() {
        return prospect;
    }

    public boolean isTestDriveEnabled() {
        return testDriveEnabled;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAvatarChat(String avatarChat) {
        this.avatarChat = avatarChat;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setAvatarImageFlat(String avatarImageFlat) {
        this.avatarImageFlat = avatarImageFlat;
    }

    public void setBotContentLabel(String botContentLabel) {
        this.botContentLabel = botContentLabel;
    }

    public void setCheckSubModels(boolean checkSubModels) {
        this.checkSubModels = checkSubModels;
    }

    public void setCo2Data(String co2Data) {
        this.co2Data = co2Data;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescrEQPM(String descrEQPM) {
        this.descrEQPM = descrEQPM;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public void setDisclaimerCo2(String disclaimerCo2) {
        this.disclaimerCo2 = disclaimerCo2;
    }

    /**
     * setExtraData and setGetModelsModelExtraDataResponseDto assign the same field, so whichever
     * runs last wins.
     */
    public void setExtraData(GetModelsModelExtraDataResponseDto getModelsModelExtraDataResponseDto) {
        this.getModelsModelExtraDataResponseDto = getModelsModelExtraDataResponseDto;
    }

    public void setGenericCode(String genericCode) {
        this.genericCode = genericCode;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setGetModelsModelExtraDataResponseDto(GetModelsModelExtraDataResponseDto getModelsModelExtraDataResponseDto) {
        this.getModelsModelExtraDataResponseDto = getModelsModelExtraDataResponseDto;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setModelInAuth(Object modelInAuth) {
        this.modelInAuth = modelInAuth;
    }

    public void setModelOnLine(Object modelOnLine) {
        this.modelOnLine = modelOnLine;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    /**
     * Stores the caller's array without copying it, so later changes to that array show through
     * here.
     */
    public void setOwnedVersions(String[] ownedVersions) {
        this.ownedVersions = ownedVersions;
    }

    public void setProspect(boolean prospect) {
        this.prospect = prospect;
    }

    /**
     * setSubModelList and setSubmodelList both write submodelList, so the last call wins.
     */
    public void setSubModelList(List<GetModelsModelSubmodelsResponseDto> submodelList) {
        this.submodelList = submodelList;
    }

    public void setSubmodelList(List<GetModelsModelSubmodelsResponseDto> submodelList) {
        this.submodelList = submodelList;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTestDriveEnabled(boolean testDriveEnabled) {
        this.testDriveEnabled = testDriveEnabled;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setTrimInAuth(Object trimInAuth) {
        this.trimInAuth = trimInAuth;
    }

    public void setTrimOnLine(Object trimOnLine) {
        this.trimOnLine = trimOnLine;
    }

    public void setVercomm(String vercomm) {
        this.vercomm = vercomm;
    }

    public void setWebDescription(Object webDescription) {
        this.webDescription = webDescription;
    }

    @Override
    public String toString() {
        // Prints every field. Object fields use their own toString, so a map value prints as
        // {k=v}. ownedVersions goes through Arrays.toString, so {"A","B"} prints as [A, B] rather
        // than an array identity string.
        return "GetModelsModelResponseDto{" +
                "description='" + description + '\'' +
                ", getModelsModelExtraDataResponseDto=" + getModelsModelExtraDataResponseDto +
                ", tag=" + tag +
                ", webDescription=" + webDescription +
                ", additionalInfo=" + additionalInfo +
                ", cod='" + cod + '\'' +
                ", genericCode='" + genericCode + '\'' +
                ", vercomm='" + vercomm + '\'' +
                ", descrEQPM='" + descrEQPM + '\'' +
                ", modelOnLine=" + modelOnLine +
                ", trimOnLine=" + trimOnLine +
                ", modelInAuth=" + modelInAuth +
                ", trimInAuth=" + trimInAuth +
                ", digital=" + digital +
                ", submodelList=" + submodelList +
                ", avatarImage='" + avatarImage + '\'' +
                ", avatarChat='" + avatarChat + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", avatarImageFlat='" + avatarImageFlat + '\'' +
                ", logo='" + logo + '\'' +
                ", genericName='" + genericName + '\'' +
                ", botContentLabel='" + botContentLabel + '\'' +
                ", checkSubModels=" + checkSubModels +
                ", testDriveEnabled=" + testDriveEnabled +
                ", prospect=" + prospect +
                ", tracking=" + tracking +
                ", owned=" + owned +
                ", ownedVersions=" + Arrays.toString(ownedVersions) +
                '}';
    }

}
