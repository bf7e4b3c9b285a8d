/*
 * Chooses a card command for each POI from its type string: "poi_type_dealer" gets a
 * GetQuoteCardCommand, and any other or null type gets a DefaultCardCommand.
 */
package com.prirazo.yourdigitalcar.view.dealer.poi;

import com.prirazo.yourdigitalcar.view.dealer.poi.command.GetQuoteCardCommand;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.command.DefaultCardCommand;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper that manages the showing of the specialized POI Dealer card for getting a quote
 */
public class GetQuotePoiCardHelper extends APoiCardHelper {

    /**
     * Protected, so only this package or subclasses can create it; it gives the base null for
     * context, container and binder.
     */
    protected GetQuotePoiCardHelper() {
        super(null, null, null);
    }

    @Override
    protected IPoiCardCommand createCommand(APoiModelView poi) {
        IPoiCardCommand cardCommand = null;
        // A null type becomes "", which keeps the String switch from throwing NullPointerException
        // and selects the default command.
        switch (StringUtils.defaultString(poi.getType())) {
            case "poi_type_dealer":

                cardCommand = new GetQuoteCardCommand();
                break;
            default:
                cardCommand = new DefaultCardCommand();
                break;
        }

        return cardCommand;
    }
}
