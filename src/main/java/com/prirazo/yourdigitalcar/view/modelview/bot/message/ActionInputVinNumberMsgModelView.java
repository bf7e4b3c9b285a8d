/*
 * VIN reply: the VIN is the label and getText returns an empty string. The constructor stores the
 * VIN in the caller's variable map under "vinOrPlate", the same key the plate-number reply uses.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import java.util.Map;

/**
 * Takes the vin number as user's reply
 * <p>
 * This action will produce a label
 */
public class ActionInputVinNumberMsgModelView extends ATextMsgModelView {

    private final String vin;
    private final String label;

    public ActionInputVinNumberMsgModelView(
            String vin, Map<String, String> varMap) {

        this.vin = vin;

        // The map is written to before it is stored, so a null map throws here.
        varMap.put("vinOrPlate", vin);
        this.varMap = varMap;

        this.label = vin;
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getActionType() { return "vinNumber"; }

    @Override
    public String getText() {

        return "";
    }
}
