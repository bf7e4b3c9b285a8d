/*
 * Builds a distance reply on the label/result base with owner 1. The constructor stores the
 * distance, formatted as a whole number of kilometres, under key "km" in the given variable map,
 * and uses the kilometre-formatted distance as the label.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.utils.MeasureUtils;

import java.util.HashMap;

public class ActionInputDistanceMsgModelView extends ActionInputLabelAndResultMsgModelView {

    private final float distance;

    public ActionInputDistanceMsgModelView(
            HashMap<String, String> varMap, float distance) {

        super.setOwner(1);

        // The caller's map is kept by reference and written to; a null map fails on the next line.
        // The result is never set, so getText returns null.
        this.varMap = varMap;
        this.varMap.put("km", MeasureUtils.formatWholeNumber(distance));
        this.distance = distance;
        this.label = MeasureUtils.formatKilometers(distance, true);
    }

    @Override
    public String toString() {
        return "ActionInputDistanceMsgModelView{" +
                "distance=" + distance +
                ", label='" + label + '\'' +
                "} " + super.toString();
    }

    @Override
    public String getActionType() { return "botMessage"; }
}
