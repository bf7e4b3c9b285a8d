/*
 * Realm record of one indicator light in a downloaded manual: file name, icon file name, type and
 * title under a string primary key. DownloadedManualRealm links to these records through its
 * indicatorLightList. No constructor sets the key, so callers set it with setKey before storing
 * the record.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import io.realm.DownloadedManualIndicatorLightRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownloadedManualIndicatorLightRealm extends RealmObject implements DownloadedManualIndicatorLightRealmRealmProxyInterface {
    /**
     * Two records given the same key map to one stored row; nothing in this class derives the key
     * from the other fields.
     */
    @PrimaryKey
    private String key;
    private String fileName;
    private String iconFileName;
    private String type;
    private String title;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Appends the superclass toString output after the field list.
        return "DownloadedManualIndicatorLightRealm{" +
                "key=" + key +
                ", fileName='" + fileName + '\'' +
                ", iconFileName='" + iconFileName + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                "} " + super.toString();
    }
}
