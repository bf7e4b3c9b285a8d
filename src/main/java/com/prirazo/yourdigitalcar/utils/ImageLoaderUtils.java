/*
 * Loads images into ImageViews through Picasso, and uses Glide for drawable resources only.
 * newImageLoader returns a fluent builder in which a load call must come first: it creates the
 * Picasso RequestCreator that noFade, error, fit, transform and placeholder modify. Those option
 * calls do nothing when no request exists yet. setImageView and setCallback only store values, and
 * show() starts the request last, using the callback variant when a callback is set.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

public class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    public static ImageLoader newImageLoader(final Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    public static void loadImage(ImageView view, Uri fileUri) {
        // Invalidating first drops any cached bitmap for this Uri, so a file rewritten at the same
        // Uri is decoded again instead of served stale.
        Picasso.with(view.getContext()).invalidate(fileUri);
        Picasso.with(view.getContext()).load(fileUri).into(view);
    }

    public static void loadResourceImage(ImageView view, int resId) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    public static class ImageLoader {
        private final Picasso picasso;
        /**
         * Each loadUrl, loadUri or loadFile replaces this creator, so options set before a later
         * load call are lost.
         */
        private RequestCreator requestCreator;
        private ImageView imageView;
        private Callback callback;

        protected ImageLoader(Picasso picasso) {
            this.picasso = picasso;
        }

        public ImageLoader setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageLoader noFade() {
            if (requestCreator != null) {
                requestCreator.noFade();
            }
            return this;
        }

        /**
         * Meant to be the last call in the chain, after a load call and setImageView.
         */
        public void show() {
            if (callback != null) {
                requestCreator.into(imageView, callback);
            } else {
                requestCreator.into(imageView);
            }
        }

        public ImageLoader loadUrl(String url) {
            requestCreator = picasso.load(url);
            return this;
        }

        public ImageLoader loadUri(Uri uri) {
            requestCreator = picasso.load(uri);
            return this;
        }

        public ImageLoader error(int resId) {
            if (requestCreator != null) {
                requestCreator.error(resId);
            }
            return this;
        }

        public ImageLoader loadFile(File file) {
            requestCreator = picasso.load(file);
            return this;
        }

        public ImageLoader fit() {
            if (requestCreator != null) {
                requestCreator.fit();
            }
            return this;
        }

        public ImageLoader transform(Transformation transformation) {
            if (requestCreator != null) {
                requestCreator.transform(transformation);
            }
            return this;
        }

        public ImageLoader placeholder(int placeholderResId) {
            if (requestCreator != null) {
                requestCreator.placeholder(placeholderResId);
            }
            return this;
        }

        public ImageLoader setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }
    }
}
