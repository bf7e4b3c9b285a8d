/*
 * Plate-number reply: the plate is the label and getText returns an empty string. The constructor
 * writes the plate into the caller's variable map under "vinOrPlate".
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import java.util.Map;

/**
 * Takes the plate number as user's reply
 * <p>
 * This action will produce a label
 */
public class ActionInputPlateNumberMsgModelView extends ATextMsgModelView {

    private final String plate;
    private final String label;

    public ActionInputPlateNumberMsgModelView(
            String plate, Map<String, String> varMap) {

        this.plate = plate;

        // The VIN reply writes the same key, so in a shared map the value from whichever reply is
        // built last wins.
        varMap.put("vinOrPlate", plate);
        this.varMap = varMap;

        this.label = plate;
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getActionType() { return "plateNumber"; }

    @Override
    public String getText() {

        return "";
    }
}
