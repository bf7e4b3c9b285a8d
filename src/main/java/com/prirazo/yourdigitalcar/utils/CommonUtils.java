package com.prirazo.yourdigitalcar.utils;

import java.io.File;
import java.util.Date;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The date of the given millis in the slash form that date fields show, e.g. "21/03/2019".
     */
    public static String formatDate(long millis) {
        return DateUtils.formatSlashDate(new Date(millis));
    }

    /**
     * The millis of a date in the form that formatDate writes; null when the text is not one.
     */
    public static Long parseDateToMillis(String text) {
        Date date = DateUtils.parseSlashDate(text);
        return date != null ? date.getTime() : null;
    }

    /**
     * The extension with its dot, e.g. ".xml" for "manual.xml"; "" when the name has none.
     */
    public static String getFileExtension(String fileName) {
        int dot = fileName != null ? fileName.lastIndexOf('.') : -1;
        return dot >= 0 ? fileName.substring(dot) : "";
    }

    /**
     * The files of the folder whose names start with the prefix; null when it can't be listed.
     */
    public static File[] listFilesWithPrefix(String folder, String prefix) {
        return new File(folder).listFiles((dir, name) -> name.startsWith(prefix));
    }
}
