/*
 * Describes one manual to download. The final fields come from the constructor, while the local
 * and destination paths and lastModified are filled in later through setters and read when a
 * finished download is saved. Identity rests on key alone, so ofKey builds a probe that finds the
 * real entry in the downloader's queue and progress map.
 */
package com.prirazo.yourdigitalcar.utils.downloader;

public class ManualDownloaderInfo {
  private final String key;
  private final String urlFile;
  private final String fileName;
  private final long fileUpdateTime;
  private final String modelCode;
  private final String genericCode;
  private final String title;
  private final String mimeType;
  private final String urlImg;
  /**
   * These fields are set after construction and take no part in equals or hashCode.
   */
  private String localName;
  private String localPath;
  private String destinationPath;
  private String destinationFile;
  private long lastModified;

  public ManualDownloaderInfo(String key, String urlFile, String fileName, long fileUpdateTime, String modelCode,
                              String genericCode, String title, String mimeType, String urlImg) {
    this.key = key;
    this.urlFile = urlFile;
    this.fileName = fileName;
    this.fileUpdateTime = fileUpdateTime;
    this.modelCode = modelCode;
    this.genericCode = genericCode;
    this.title = title;
    this.mimeType = mimeType;
    this.urlImg = urlImg;
  }

  /**
   * All other fields are null or 0, so the result is useful only for lookups. For example,
   * ofKey("A") equals a fully built info whose key is "A".
   */
  public static ManualDownloaderInfo ofKey(String key) {
    return new ManualDownloaderInfo(key, null, null, 0, null, null, null, null, null);
  }

  public String getGenericCode() {
    return genericCode;
  }

  public String getKey() {
    return key;
  }

  public void setLocalName(String localName) {
    this.localName = localName;
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public String getDestinationFile() {
    return destinationFile;
  }

  public void setDestinationFile(String destinationFile) {
    this.destinationFile = destinationFile;
  }

  public String getTitle() {
    return title;
  }

  public String getUrlFile() {
    return urlFile;
  }

  public String getUrlImg() {
    return urlImg;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getModelCode() {
    return modelCode;
  }

  public String getDestinationPath() {
    return destinationPath;
  }

  public void setDestinationPath(String destinationPath) {
    this.destinationPath = destinationPath;
  }

  public long getLastModified() {
    return lastModified;
  }

  public void setLastModified(long lastModified) {
    this.lastModified = lastModified;
  }

  public String getLocalName() {
    return localName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || ManualDownloaderInfo.class != o.getClass()) return false;
    ManualDownloaderInfo that = (ManualDownloaderInfo) o;
    // Two infos with equal keys are the same entry even if their URLs or titles differ, and two
    // null keys are equal.
    return key != null ? key.equals(that.key) : that.key == null;
  }

  @Override
  public int hashCode() {
    return key != null ? key.hashCode() : 0;
  }

  @Override
  public String toString() {
    // Lists only the constructor fields; the setter-filled paths and lastModified are left out.
    return "ManualInfo{" +
        "key='" + key + '\'' +
        ", urlFile='" + urlFile + '\'' +
        ", fileName='" + fileName + '\'' +
        ", fileUpdateTime=" + fileUpdateTime +
        ", modelCode='" + modelCode + '\'' +
        ", genericCode='" + genericCode + '\'' +
        ", title='" + title + '\'' +
        ", mimeType='" + mimeType + '\'' +
        ", urlImg='" + urlImg + '\'' +
        '}';
  }

  public String getFileName() {
    return fileName;
  }
}
