/*
 * Plain Serializable bean describing one PDF manual: title, image and file URLs, codes, date
 * parts, market, language, MIME type, a key, a long timestamp and two flags. Every field has a
 * matching getter and setter and there is no other logic. With no argument constructor, instances
 * start with null strings, false flags and ts of zero, and are filled through setters.
 * ElumPdfModelModelView groups lists of these under one model.
 */
package com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf;

import java.io.Serializable;

public class ElumPdfManualModelView implements Serializable
{
    private String title;
    private String imgUrl;
    /**
     * Kept as a string, separate from the numeric ts field; nothing in this class relates the two.
     */
    private String lastUpdate;
    private String urlFile;
    private String genericCode;
    private String modelCode;
    /**
     * Year, month and period are plain strings with no parsing or range checks here.
     */
    private String year;
    private String month;
    private String period;
    private String market;
    private String language;
    private String mimeType;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean downloaded;
    private boolean shortcut;
    /**
     * Set independently through setKey; unlike OwnerManualItemModelView, nothing here derives the
     * key from modelCode.
     */
    private String key;
    private long ts;

    public String getGenericCode()
    {
        return genericCode;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getKey()
    {
        return key;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getLastUpdate()
    {
        return lastUpdate;
    }

    public String getMarket()
    {
        return market;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public String getMonth()
    {
        return month;
    }

    public String getPeriod()
    {
        return period;
    }

    public String getTitle()
    {
        return title;
    }

    public long getTs()
    {
        return ts;
    }

    public String getUrlFile()
    {
        return urlFile;
    }

    public String getYear()
    {
        return year;
    }

    public boolean isDownloaded()
    {
        return downloaded;
    }

    public boolean isShortcut()
    {
        return shortcut;
    }

    public void setDownloaded(boolean downloaded)
    {
        this.downloaded = downloaded;
    }

    public void setGenericCode(String genericCode)
    {
        this.genericCode = genericCode;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setLastUpdate(String lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    public void setMarket(String market)
    {
        this.market = market;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public void setModelCode(String modelCode)
    {
        this.modelCode = modelCode;
    }

    public void setMonth(String month)
    {
        this.month = month;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public void setShortcut(boolean shortcut)
    {
        this.shortcut = shortcut;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTs(long ts)
    {
        this.ts = ts;
    }

    public void setUrlFile(String urlFile)
    {
        this.urlFile = urlFile;
    }

    public void setYear(String year)
    {
        this.year = year;
    }

}
