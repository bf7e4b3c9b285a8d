/*
 * Maps a media response into gallery item models, rewriting each URL with a caller-supplied
 * template. Entries that fail their access check are skipped, so one bad entry does not fail the
 * whole list.
 */
package com.prirazo.yourdigitalcar.presenter.bot.management;

import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaResponseDto;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BotManagementConverter {
    public static List<MediaGalleryItemModelView> convert(GetMediaResponseDto dto, String mediaUrlTemplate) {
        List<MediaGalleryItemModelView> modelViewList = new ArrayList<>();
        // An unusable response yields an empty list, never null.
        if (!GetMediaResponseDto.isSafeAccess(dto)) {
            return modelViewList;
        }

        for (GetMediaDataResponseDto dataResponseDto : dto.getData()) {
            if (!GetMediaDataResponseDto.isSafeAccess(dataResponseDto)) {
                continue;
            }
            MediaGalleryItemModelView modelView = new MediaGalleryItemModelView();
            // The cover URL goes through the template; if that gives null or an empty string, a
            // fixed placeholder URL is used instead.
            modelView.setThumbUrl(StringUtils.defaultIfEmpty(
                    UrlTemplateUtils.replaceFiatPath(dataResponseDto.getCoverUrl(), mediaUrlTemplate, "hi"),
                    "http://noimage"));

            // The type match ignores case; an entry of any other type keeps only its thumbnail but
            // is still added to the list.
            if ("video".equalsIgnoreCase(dataResponseDto.getType())) {
                modelView.setVideoUrl(UrlTemplateUtils.replaceFiatPath(dataResponseDto.getUrl(), mediaUrlTemplate, "hi"));
            } else if ("image".equalsIgnoreCase(dataResponseDto.getType())) {
                modelView.setImageUrl(UrlTemplateUtils.replaceFiatPath(dataResponseDto.getUrl(), mediaUrlTemplate, "hi"));
            }

            modelViewList.add(modelView);
        }
        return modelViewList;
    }
}
