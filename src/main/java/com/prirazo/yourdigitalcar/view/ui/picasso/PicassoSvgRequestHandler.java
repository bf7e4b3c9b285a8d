/*
 * Lets Picasso load local SVG files: a request whose URI string does not start with "http" and
 * ends with ".svg" is parsed from disk and rendered to a bitmap. The bitmap is stored in the
 * memory cache passed to the constructor, keyed by the full URI string, so later loads of the same
 * URI skip parsing. A file that cannot be parsed is logged and yields a null result instead of an
 * exception.
 */
package com.prirazo.yourdigitalcar.view.ui.picasso;

import android.graphics.Bitmap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class PicassoSvgRequestHandler extends RequestHandler {
    private final Cache cache;

    public PicassoSvgRequestHandler(Cache memoryCache) {
        this.cache = memoryCache;
    }

    @Override
    public boolean canHandleRequest(Request requestData) {
        return !StringUtils.startsWith(requestData.uri.toString(), "http")
                && StringUtils.endsWith(requestData.uri.toString(), ".svg");
    }

    @Override
    public Result load(Request requestData, int networkPolicy) throws IOException {
        try {
            // The same URI string is used as the key for the lookup and the store, so the cache
            // entry always matches the file path that was rendered.
            Bitmap bitmap = cache.get(requestData.uri.toString());
            if (bitmap == null) {
                bitmap = loadSvgBitmap(requestData);
                cache.set(requestData.uri.toString(), bitmap);
            }
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (SVGParseException e) {
            Logger.e(e, "");
            // Only SVG parse errors are caught here; a missing file raises FileNotFoundException,
            // which is an IOException and leaves load to the caller.
            return null;
        }
    }

    private Bitmap loadSvgBitmap(Request requestData) throws SVGParseException, FileNotFoundException {
        SVG svg;
        String path = requestData.uri.toString();
        File f = new File(path.replace("file://", ""));
        FileInputStream in = new FileInputStream(f);
        try {
            svg = SVG.getFromInputStream(in);
        } finally {
            // The stream is closed in finally whether parsing succeeds or throws; a failure to
            // close is only logged, so it never hides the parse result.
            try {
                in.close();
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
        // Rendering runs after the stream is closed; it is reached only when parsing succeeded, so
        // svg is always assigned here.
        return ViewUtils.pictureToBitmap(svg.renderToPicture());
    }
}
