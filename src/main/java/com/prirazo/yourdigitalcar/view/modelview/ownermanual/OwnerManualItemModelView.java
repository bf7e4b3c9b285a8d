/*
 * Holds one owner-manual entry: where its image and file live, its title, MIME type, codes and
 * update time, plus mutable download state (downloaded flag, progress percent, update flag).
 * Instances come from the public seven-argument constructor. The download fields start at false or
 * zero and are changed later through setters. Equality and hashing cover every field, including
 * the download state. getExtension and getFilePrefix derive file-naming parts from the file URL
 * and the title. The class is Serializable so single items, or OwnerManualItemModelViewList, can
 * be passed along as one object.
 */
package com.prirazo.yourdigitalcar.view.modelview.ownermanual;

import com.prirazo.yourdigitalcar.utils.CommonUtils;

import java.io.Serializable;

public class OwnerManualItemModelView implements Serializable
{
    private long fileUpdateTime;
    private String urlImg;
    private String title;
    private String urlFile;
    private String mimeType;
    private String genericCode;
    private String modelCode;
    private String trackingModelName;
    private boolean isItemDownloaded = false;
    private int downloadPercent;
    private boolean existsUpdate = false;

    /**
     * Not reachable from outside, so callers must use the seven-argument constructor to create an
     * item.
     */
    private OwnerManualItemModelView()
    {
    }

    /**
     * Compares every field, the download progress and flags as well as the strings, so two entries
     * for the same file stop being equal once one's downloadPercent changes; a string field counts
     * as matching when both sides are null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || OwnerManualItemModelView.class != o.getClass()) return false;

        OwnerManualItemModelView that = (OwnerManualItemModelView) o;

        if (downloadPercent != that.downloadPercent) return false;
        if (fileUpdateTime != that.fileUpdateTime) return false;
        if (isItemDownloaded != that.isItemDownloaded) return false;
        if (existsUpdate != that.existsUpdate) return false;
        if (urlImg != null ? !urlImg.equals(that.urlImg) : that.urlImg != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (urlFile != null ? !urlFile.equals(that.urlFile) : that.urlFile != null) return false;
        if (mimeType != null ? !mimeType.equals(that.mimeType) : that.mimeType != null)
            return false;
        if (modelCode != null ? !modelCode.equals(that.modelCode) : that.modelCode != null)
            return false;
        if (genericCode != null ? !genericCode.equals(that.genericCode) : that.genericCode != null)
            return false;
        return trackingModelName != null ? trackingModelName.equals(that.trackingModelName) : that.trackingModelName == null;

    }

    public int getDownloadPercent()
    {
        return downloadPercent;
    }

    /**
     * Delegates to CommonUtils on urlFile, so the result depends only on the file URL and not on
     * mimeType.
     */
    public String getExtension()
    {
        return CommonUtils.getFileExtension(getUrlFile());
    }

    /**
     * Appends an underscore to the title, e.g. title "Manual" gives "Manual_"; title must be
     * non-null here or concat throws a NullPointerException.
     */
    public String getFilePrefix()
    {
        return title.concat("_");
    }

    public long getFileUpdateTime()
    {
        return fileUpdateTime;
    }

    public String getGenericCode()
    {
        return genericCode;
    }

    /**
     * The model code doubles as the item's key, so two items with the same modelCode share a key
     * even if their files differ.
     */
    public String getKey()
    {
        return getModelCode();
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTrackingModelName() { return trackingModelName; }

    public String getUrlFile()
    {
        return urlFile;
    }

    public String getUrlImg()
    {
        return urlImg;
    }

    /**
     * Uses the same fields as equals, combined with the multiply-by-31 scheme, so equal objects
     * hash alike; because the download fields are included, changing them while the item is a
     * HashSet member or HashMap key changes its hash.
     */
    @Override
    public int hashCode()
    {
        int result = urlImg != null ? urlImg.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (urlFile != null ? urlFile.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (modelCode != null ? modelCode.hashCode() : 0);
        result = 31 * result + (genericCode != null ? genericCode.hashCode() : 0);
        result = 31 * result + (trackingModelName != null ? trackingModelName.hashCode() : 0);
        result = 31 * result + downloadPercent;
        // Folds the 64-bit time into 32 bits by XOR-ing the high half onto the low half, e.g.
        // 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (fileUpdateTime ^ (fileUpdateTime >>> 32));
        result = 31 * result + (isItemDownloaded ? 1 : 0);
        result = 31 * result + (existsUpdate ? 1 : 0);
        return result;
    }

    public boolean isExistsUpdate()
    {
        return existsUpdate;
    }

    public boolean isItemDownloaded()
    {
        return isItemDownloaded;
    }

    public void setDownloadPercent(int downloadPercent)
    {
        this.downloadPercent = downloadPercent;
    }

    public void setExistsUpdate(boolean existsUpdate)
    {
        this.existsUpdate = existsUpdate;
    }

    public void setFileUpdateTime(long fileUpdateTime)
    {
        this.fileUpdateTime = fileUpdateTime;
    }

    public void setGenericCode(String genericCode)
    {
        this.genericCode = genericCode;
    }

    public void setItemDownloaded(boolean itemDownloaded)
    {
        isItemDownloaded = itemDownloaded;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public void setModelCode(String modelCode)
    {
        this.modelCode = modelCode;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTrackingModelName(String trackingModelName)
    {
        this.trackingModelName = trackingModelName;
    }

    public void setUrlFile(String urlFile)
    {
        this.urlFile = urlFile;
    }

    public void setUrlImg(String urlImg)
    {
        this.urlImg = urlImg;
    }

    /**
     * Sets the descriptive fields only; trackingModelName stays null until setTrackingModelName,
     * and the download fields keep their defaults; note that the argument order starts with
     * modelCode, unlike the field order.
     */
    public OwnerManualItemModelView(String modelCode, String urlImg, String title, String urlFile, String mimeType, String genericCode, long fileUpdateTime)
    {
        this.urlImg = urlImg;
        this.title = title;
        this.urlFile = urlFile;
        this.mimeType = mimeType;
        this.fileUpdateTime = fileUpdateTime;
        this.genericCode = genericCode;
        this.modelCode = modelCode;
    }

}
