package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;

/**
 * Simple Input/output utilities.
 */
public class IOUtils {

    /**
     * Resolved once at class load, and used for every read in this class.
     */
    private static final String charsetName = Charset.defaultCharset().name();


    /**
     * Reads the content of a supposedly text file found in the specified directory with the given filename.
     *
     * @param directory The parent directory path.
     * @param filename  The name of the file to be read.
     * @return The text read from the file in the specified directory with the given name, or an
     * empty string if the parent directory / file is not found or an I/O error occurs.
     */
    public static String readFileFromDirectory(final String directory, final String filename) {
        return readFileToString(new File(directory, filename));
    }

    /**
     * Deletes a file in the specified path, if any.
     *
     * @param filePath The path to the file to delete
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        // The result of delete() is ignored, so a missing file or a failed delete goes unnoticed.
        file.delete();
    }

    /**
     * Builds a timestamped image file path in the given sub-folder of the public pictures folder,
     * creating the folder if needed. Returns null if the folder can't be created.
     */
    public static File createImageFile(String folderName) {

        // The public Pictures folder on external storage, which must be mounted and writable.
        File folderFile = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);

        if (!folderFile.exists()) {
            if (!folderFile.mkdirs()) {
                return null;
            }
        }

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // Only a path is built; no file is created. Two calls within the same second return the
        // same name, following the pattern IMG_yyyyMMdd_HHmmss.jpg.
        File image = new File(folderFile.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        return image;
    }

    /**
     * Reads the content from a given {@linkplain File} as a {@linkplain String}.
     *
     * @param file The file to read from.
     * @return The {@linkplain String} representing the contents of this file.
     */
    public static String readFileToString(final File file) {
        try {
            // Any IOException, including a missing file, makes this return "".
            return FileUtils.readFileToString(file, charsetName);
        } catch (IOException ex) {
            //Ignore
        }
        return "";
    }

    /**
     * Creates a temporary jpeg file whose name starts with the current timestamp. The file is created into the "picture" folder
     * of the device
     *
     * @param folder The folder destination of the file. It is created into the default "picture" folder
     * @return The temporary {@link File} that has been created if no error occured, or null otherwise
     */
    public static File createTempJpegFile(String folder) {
        File image = null;
        try {
            File folderFile = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            if (!folderFile.exists()) {
                if (!folderFile.mkdirs()) {
                    // The failure is only logged. createTempFile then throws, and null is
                    // returned.
                    Logger.d("folder not created!");
                }
            }

            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";

            // createTempFile adds a random part between the prefix and the suffix. The file exists
            // on disk when this returns.
            image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    folderFile /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Creates a sub-directory chain (depending on the list of subdirectories passed). Ideally this
     * list should start from the most generic and end in the most specific file.
     *
     * @param context        The context used to resolve the external files directory.
     * @param rootDir        The type of the root directory. See {@link android.content.Context#getExternalFilesDir(String)}.
     * @param subdirectories The list of subdirectories to be created. Must not be null.
     * @return The path of the created chain, relative to the root directory.
     */
    public static String createSubDirectories(final Context context, final String rootDir, final String... subdirectories) {

        String bufferPathRel = "";
        String bufferPath;

        // extract store path
        bufferPath = context.getExternalFilesDir(rootDir).getAbsolutePath();
        File fil = new File(bufferPath);
        if (!fil.exists()) {
            fil.mkdir();
        }

        // create each subdirectory in turn
        for (int index = 0; index < subdirectories.length; index++) {
            // mkdir creates a single level, which works because each parent is created first.
            // Example: ("a", "b") creates root/a, then root/a/b, and returns "a/b/" with a
            // trailing separator. An empty list returns "".
            bufferPathRel = bufferPathRel.concat(subdirectories[index]).concat(File.separator);
            bufferPath = bufferPath.concat(File.separator).concat(subdirectories[index]);

            fil = new File(bufferPath);
            if (!fil.exists()) {
                fil.mkdir();
            }
        }

        return bufferPathRel;
    }

}
