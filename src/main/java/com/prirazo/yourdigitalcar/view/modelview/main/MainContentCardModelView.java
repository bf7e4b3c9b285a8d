/*
 * Content card tagged with TYPE 6 that carries seven strings: author, image URL, video URL, title,
 * body text, web page URL and a date. The date is kept as a string. The plain constructor sets the
 * tag and every field. Parceling writes the superclass part, the seven strings and then the type.
 * The Parcel constructor reads them back in that order, so the tag of a rebuilt card comes from
 * the parcel rather than from TYPE.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

public class MainContentCardModelView extends AMainContentCardModelView {

    /**
     * Tag stored in the inherited type field by the plain constructor.
     */
    public static final int TYPE = 6;

    private String author;
    private String imgUrl;
    private String videoUrl;
    private String title;
    private String contentText;
    private String webViewUrl;
    /**
     * Kept as plain text; nothing here parses or formats it.
     */
    private String date;

    /**
     * Every argument is stored as given, and null strings are allowed because Parcel writes and
     * reads null strings.
     */
    public MainContentCardModelView(String author, String imgUrl, String videoUrl,
                                    String title, String contentText, String webViewUrl, String date) {
        super();
        type = TYPE;
        this.author = author;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.title = title;
        this.contentText = contentText;
        this.webViewUrl = webViewUrl;
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public String getContentText() {
        return contentText;
    }

    public String getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    @Override
    public String toString() {
        return "MainContentCardModelView{" +
                "author='" + author + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", contentText='" + contentText + '\'' +
                ", webViewUrl='" + webViewUrl + '\'' +
                ", date='" + date + '\'' +
                "} " + super.toString();
    }

    //=== PARCELABLE ===//

    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first; the Parcel constructor calls super(in) first to stay
        // aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.author);
        dest.writeString(this.imgUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeString(this.contentText);
        dest.writeString(this.webViewUrl);
        dest.writeString(this.date);
        // The type is appended after the seven strings, so it must be the last value read back.
        dest.writeInt(this.type);
    }

    /**
     * Reads the seven strings in the order they were written.
     */
    public MainContentCardModelView(Parcel in) {
        super(in);
        this.author = in.readString();
        this.imgUrl = in.readString();
        this.videoUrl = in.readString();
        this.title = in.readString();
        this.contentText = in.readString();
        this.webViewUrl = in.readString();
        this.date = in.readString();
        // Overwrites whatever the superclass set, so a card written with type 6 comes back with
        // type 6.
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
