/*
 * Chooses a card command for each POI from its type string: "poi_type_dealer" gets a
 * DealerCardCommand, and every other type, including null, gets a DefaultCardCommand. Each call
 * creates a new command.
 */
package com.prirazo.yourdigitalcar.view.dealer.poi;

import android.content.Context;
import android.view.ViewGroup;

import com.prirazo.yourdigitalcar.view.dealer.poi.command.DealerCardCommand;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.command.DefaultCardCommand;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiContainerBinder;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper that manages the showing of the specialized POI Dealer card
 */
public class DealerPoiCardHelper extends APoiCardHelper {

    /**
     * Passes context, container and binder straight to the base helper.
     */
    public DealerPoiCardHelper(Context context, ViewGroup adapterContainerView, IPoiContainerBinder binder) {
        super(context, adapterContainerView, binder);
    }

    @Override
    protected IPoiCardCommand createCommand(APoiModelView poi) {
        IPoiCardCommand cardCommand = null;
        // A null type is mapped to "" so the String switch cannot throw NullPointerException; it
        // then falls to default.
        switch (StringUtils.defaultString(poi.getType())) {
            case "poi_type_dealer":
                cardCommand = new DealerCardCommand();
                break;
            default:
                cardCommand = new DefaultCardCommand();
                break;
        }

        return cardCommand;
    }
}
