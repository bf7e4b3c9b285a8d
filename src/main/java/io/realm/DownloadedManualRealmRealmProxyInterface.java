/*
 * Declares realmGet$ and realmSet$ accessor pairs for a downloaded manual's fields: a long
 * lastUpdate, a boolean downloaded, nine strings and a RealmList of indicator-light objects.
 * Unlike DownloadedManualIndicatorLightRealmRealmProxyInterface, each accessor name carries the
 * realmGet$ or realmSet$ prefix.
 */
package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;

public interface DownloadedManualRealmRealmProxyInterface {
    public long realmGet$lastUpdate();
    public void realmSet$lastUpdate(long value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$modelCode();
    public void realmSet$modelCode(String value);
    public String realmGet$genericCode();
    public void realmSet$genericCode(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String value);
    public String realmGet$market();
    public void realmSet$market(String value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public String realmGet$urlFile();
    public void realmSet$urlFile(String value);
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * The element type is the model that DownloadedManualIndicatorLightRealmRealmProxy backs, so
     * this list is what links a manual to its indicator-light rows.
     */
    public RealmList<DownloadedManualIndicatorLightRealm> realmGet$indicatorLightList();
    public void realmSet$indicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> value);
}
