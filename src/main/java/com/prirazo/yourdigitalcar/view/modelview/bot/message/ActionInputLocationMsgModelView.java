/*
 * Records a location reply as entries in the shared variable map rather than as text, so getText
 * returns null and the label is passed in. With permission granted and a point present, "lat" and
 * "lon" hold the coordinates. Otherwise "error" is set to "unavailable" or "permission".
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

public class ActionInputLocationMsgModelView extends ATextMsgModelView {

    private final LatLng point;
    private final String label;

    public ActionInputLocationMsgModelView(
            Map<String, String> varMap, LatLng point, String label, boolean isPermissionGranted) {

        this.varMap = varMap;
        this.point = point;

        // Permission is checked before the point, so a denied permission reports "permission" even
        // when a point is given.
        if (isPermissionGranted) {
            if (point != null) {
                this.varMap.put("lat", "" + point.latitude);
                this.varMap.put("lon", "" + point.longitude);

            } else {
                this.varMap.put("error", "unavailable");
            }

        } else {
            this.varMap.put("error", "permission");
        }

        this.label = label;
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getActionType() { return "location"; }

    @Override
    public String getText() {

        return null; // none
    }
}
