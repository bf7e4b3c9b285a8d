/*
 * Describes one media gallery entry by up to four URLs: image, video, audio and thumbnail. The
 * type checks only test whether a URL is set, so one item can count as image, video and audio at
 * once, or as none of them, and the caller decides which branch to try first. It is filled through
 * setters and passed between components as a Parcel.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.management;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaGalleryItemModelView implements Parcelable {

    public static final Creator<MediaGalleryItemModelView> CREATOR = new Creator<MediaGalleryItemModelView>() {
        @Override
        public MediaGalleryItemModelView createFromParcel(Parcel source) {
            return new MediaGalleryItemModelView(source);
        }

        @Override
        public MediaGalleryItemModelView[] newArray(int size) {
            return new MediaGalleryItemModelView[size];
        }
    };

    private String mAudioUrl;
    private String mImageUrl;
    private String mThumbUrl;
    private String mVideoUrl;

    /**
     * Leaves all URLs null, so every type check returns false until a setter runs.
     */
    public MediaGalleryItemModelView() {
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * No type check exists for the thumbnail; it travels alongside whichever main media URL is
     * set.
     */
    public String getThumbUrl() {
        return mThumbUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so an empty audio URL does not
     * mark the item as audio.
     */
    public boolean isAudio() {
        return !TextUtils.isEmpty(mAudioUrl);
    }

    public boolean isImage() {
        return !TextUtils.isEmpty(mImageUrl);
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(mVideoUrl);
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        mThumbUrl = thumbUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order image, video, thumbnail, audio must match the reads in the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mVideoUrl);
        dest.writeString(this.mThumbUrl);
        dest.writeString(this.mAudioUrl);
    }

    protected MediaGalleryItemModelView(Parcel in) {
        this.mImageUrl = in.readString();
        this.mVideoUrl = in.readString();
        this.mThumbUrl = in.readString();
        this.mAudioUrl = in.readString();
    }

}
