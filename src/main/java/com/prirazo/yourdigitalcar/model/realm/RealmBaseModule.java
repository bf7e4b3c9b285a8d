/*
 * Declares the Realm module that limits the schema to six local model classes: place and manual
 * suggestions, downloaded manuals with their indicator lights, and downloaded electronic manual
 * models and manuals.
 */
package com.prirazo.yourdigitalcar.model.realm;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumModel;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm;

import io.realm.annotations.RealmModule;

/**
 * A Realm opened with this module only knows the classes listed here, so a new local model class
 * must be added to this list.
 */
@RealmModule(classes = {
        PlaceSuggestionRealm.class,
        ManualSuggestionRealm.class,
        DownloadedManualRealm.class,
        DownloadedManualIndicatorLightRealm.class,
        DownloadedElumModel.class,
        DownloadedElumManual.class
})
public class RealmBaseModule {
}
