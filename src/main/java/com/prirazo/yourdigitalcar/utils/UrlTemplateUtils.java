package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class UrlTemplateUtils {

    public static final class IMG_DIMENSION {

        private IMG_DIMENSION() {
        }

    }

    private UrlTemplateUtils() {
    }


    /**
     * Inserts a path segment after the "fiat/.../.../{model}" section of the input url.
     * The two middle sections are taken out of the SettingsRepository.
     *
     * @param url url to amend
     * @param firstModelName model name ending the searched path section
     * @param secondModelName segment appended after the searched path section
     * @return the amended url. If param url is empty or null it is returned unchanged.
     */
    public static String replaceFiatPath(String url, String firstModelName, String secondModelName) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String modelpath = StringUtils.join(new String[] { "fiat", SettingsRepository.getInstance().getCountryId(),
                SettingsRepository.getInstance().getLanguageId(), firstModelName }, "/");
        // String.replace is literal and rewrites every occurrence of modelpath, not only the
        // first.
        return url.replace(modelpath, StringUtils.join(new String[] { modelpath, secondModelName }, "/"));
    }

    /**
     * Returns the first match in iteration order, or null when there is none. urls must not be
     * null. The same test is used in extractImageId and containsImageUrl, so keep the three in
     * step.
     */
    public static String findImageUrl(Collection<String> urls) {
        for (String url : urls) {
            if (StringUtils.startsWith(url, "fca://")  || StringUtils.contains(url, "image/getCarImage")) {
                return url;
            }
        }
        return null;
    }

    public static String extractImageId(String url) {
        return StringUtils.startsWith(url, "fca://") || StringUtils.contains(url, "image/getCarImage") ? StringUtils.substringAfterLast(url, "/") : null;
    }

    public static String resolveImageUrl(String url, String version, String country, String language, String token) {
        if ((url != null) && (url.startsWith("fca://"))) {
            Map<String, String> params = new HashMap<>();
            params.put("basePath", "https://prod.carapp.example/");
            params.put("version", version);
            params.put("country", country);
            params.put("language", language);
            params.put("token", token);
            params.put("imageId", url.replace("fca://", ""));

            url = StringTemplateUtils.replaceCurlyBraceKeys(
                    "{basePath}api/REST/{version}/{country}/{language}/{token}/image/getCarImage/{imageId}", params);
        }
        return url;
    }

    /**
     * An "fca://" image url resolved for the current country, language and session, as the chat
     * media are; other urls as they are.
     */
    public static String resolveUrl(String url) {
        return resolveImageUrl(url, "1.0", SettingsRepository.getInstance().getCountryId(),
                SettingsRepository.getInstance().getLanguageId(), UserSessionManager.getInstance().getToken());
    }

    public static String applyDensityParams(Context context, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("so", "android");
        params.put("density", AndroidUtils.getDensityBucket(context));
        return StringTemplateUtils.replaceSquareBracketKeys(url, params);
    }

    /**
     * An empty collection gives false before any url is tested.
     */
    public static boolean containsImageUrl(Collection<String> imageUrls) {
        if (CollectionUtils.isEmpty(imageUrls)) {
            return false;
        }
        for (String url : imageUrls) {
            if (StringUtils.startsWith(url, "fca://") || StringUtils.contains(url, "image/getCarImage")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result keeps the order and size of mediaItems. Null or empty thumbnails and urls pass
     * through replaceFiatPath unchanged, and "hi" is added after the model path.
     */
    public static ArrayList<MediaItemChatBotMsgModelView> localizeMediaItems(List<MediaItemChatBotMsgModelView> mediaItems,
        String modelName) {
        ArrayList<MediaItemChatBotMsgModelView> localized = new ArrayList<>(mediaItems.size());
        for (MediaItemChatBotMsgModelView mediaItem : mediaItems) {
            MediaItemChatBotMsgModelView translatedItem = SerializationUtils.clone(mediaItem);
            translatedItem.setThumbnail(replaceFiatPath(mediaItem.getThumbnail(), modelName, "hi"));
            translatedItem.setUrl(replaceFiatPath(mediaItem.getUrl(), modelName, "hi"));
            localized.add(translatedItem);
        }

        return localized;
    }


    /**
     * Encodes a media ID, leaving the listed special characters unescaped.
     *
     * @param mediaId Media ID in clear.
     * @return Media ID encoded.
     */
    public static String encodeUrl(String mediaId) {
        // Uri.encode leaves these characters unescaped. "%" is included so sequences that are
        // already encoded are not encoded twice. The trailing "\\" is a single backslash.
        String regex = "@&=*+-_.,:!?()/~'%\\";
        return Uri.encode(mediaId, regex);
    }

}
