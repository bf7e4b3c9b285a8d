package com.prirazo.yourdigitalcar.model.utils;

import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

public final class ConfigUtils {

    private ConfigUtils() {

    }

    /**
     * Returns the last path segment, ignoring one trailing slash: "a/confID/42/" and "a/confID/42"
     * both give "42". Returns "" for an empty url or when the StringUtils.contains check fails. A url
     * without any slash is returned whole.
     */
    public static String getConfId(final String url) {
        String confID = "";

        if (!TextUtils.isEmpty(url) && StringUtils.contains(url, "confID")) {
            String urlNoSlashEnding = url.lastIndexOf('/') == url.length() - 1 ? url.substring(0, url.length() - 1) : url;
            confID = urlNoSlashEnding.substring(urlNoSlashEnding.lastIndexOf('/') + 1);
        }

        return confID;
    }
}
