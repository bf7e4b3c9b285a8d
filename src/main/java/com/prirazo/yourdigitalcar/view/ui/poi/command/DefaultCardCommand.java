/*
 * A card command that does nothing, so the container stays as clear left it: empty and hidden.
 */
package com.prirazo.yourdigitalcar.view.ui.poi.command;

import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;

public class DefaultCardCommand implements IPoiCardCommand {
    @Override
    public void execute(APoiCardHelper.PoiCardCommandBundle bundle) {
        // do nothing
    }
}
