/*
 * Plain holder of one indicator light's file name, title, icon and type, with no storage or
 * parcelling. Its fields mirror those of DownloadedManualIndicatorLightRealm, except that icon
 * stands where that class has iconFileName and there is no key. toString lists all four fields for
 * logs.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

public class IndicatorLight {
    private String fileName;
    private String title;
    private String icon;
    private String type;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IndicatorLight{" +
                "fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
