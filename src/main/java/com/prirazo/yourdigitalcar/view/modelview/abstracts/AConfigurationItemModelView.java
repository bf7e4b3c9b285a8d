/*
 * Holds the state of one configuration item shown in the view. It combines buttons, media, an
 * untyped value and a subclass-set type with the car name, bank data, CO2 tax data and three
 * flags. Each field is a plain getter/setter pair with no checks or cross-field logic, so callers
 * fill it in any order. The flags stay false until set, and object fields stay null.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;

import java.util.List;

public abstract class AConfigurationItemModelView {
    private List<StandardActionInfo> buttonInfoList;

    private List<MediaItemChatBotMsgModelView> mediaList;

    protected int type;
    /**
     * Untyped payload; its getter is protected, so only subclasses and same-package code can read
     * it while anyone can set it.
     */
    private Object value;

    private String carName;
    private FcaBankDataDto fcaBankData;
    private TaxesCO2DataDto taxesCO2Data;

    /**
     * Both flags are independent booleans; nothing here ties valid to active.
     */
    private boolean active;
    private boolean valid;

    private boolean digital;

    public List<StandardActionInfo> getButtonInfoList() {
        return buttonInfoList;
    }

    public String getCarName() {
        return carName;
    }

    public FcaBankDataDto getFcaBankData() {
        return fcaBankData;
    }

    public List<MediaItemChatBotMsgModelView> getMediaList() {
        return mediaList;
    }

    public TaxesCO2DataDto getTaxesCO2Data() {
        return taxesCO2Data;
    }

    public int getType() {
        return type;
    }

    protected Object getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDigital() {
        return digital;
    }

    public boolean isValid() {
        return valid;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setButtonInfoList(List<StandardActionInfo> buttonInfoList) {
        this.buttonInfoList = buttonInfoList;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public void setFcaBankData(FcaBankDataDto fcaBankData) {
        this.fcaBankData = fcaBankData;
    }

    public void setMediaList(List<MediaItemChatBotMsgModelView> mediaList) {
        this.mediaList = mediaList;
    }

    public void setTaxesCO2Data(TaxesCO2DataDto taxesCO2Data) {
        this.taxesCO2Data = taxesCO2Data;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Prints every field, including nested objects through their own toString, which can make the
     * output long.
     */
    @Override
    public String toString() {
        return "AConfigurationItemModelView{" +
                "type=" + type +
                ", mediaList=" + mediaList +
                ", value=" + value +
                ", buttonInfoList=" + buttonInfoList +
                ", carName='" + carName + '\'' +
                ", fcaBankData=" + fcaBankData +
                ", taxesCO2Data=" + taxesCO2Data +
                ", active=" + active +
                ", valid=" + valid +
                ", digital=" + digital +
                '}';
    }
}
