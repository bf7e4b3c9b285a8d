/*
 * Plain value holder for a manual shown in the app: title, image URL, file URL, MIME type and a
 * file update time as a long. It has no JSON annotations and no no-argument constructor, so it is
 * built through its constructor.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

public class OwnerManualItemDto {

    private String urlImg;
    private String title;
    private String urlFile;
    private String mimeType;
    private long fileUpdateTime;

    /**
     * The argument order differs from the field order: title comes first and the image URL second.
     * Swapped arguments still compile but mix the two values.
     */
    public OwnerManualItemDto(String title, String urlImg, String urlFile, String mimeType, long fileUpdateTime) {
        this.urlImg = urlImg;
        this.title = title;
        this.urlFile = urlFile;
        this.mimeType = mimeType;
        this.fileUpdateTime = fileUpdateTime;
    }



    public long getFileUpdateTime() {
        return fileUpdateTime;
    }

    public String getMimeType() {
        return mimeType;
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

    public void setFileUpdateTime(long fileUpdateTime) {
        this.fileUpdateTime = fileUpdateTime;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }
}
