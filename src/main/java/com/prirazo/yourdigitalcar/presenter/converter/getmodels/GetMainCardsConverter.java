/*
 * Turns news items into main-screen content cards, ordered by the items' natural sort order.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getmodels;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.news.PostGetSingleNewsResponseDto;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetMainCardsConverter
{
    public static ArrayList<AMainContentCardModelView> toMainCards(final List<PostGetSingleNewsResponseDto> responseDtoBeans)
    {
        ArrayList<AMainContentCardModelView> mainCards = new ArrayList<>();

        if (responseDtoBeans == null)
        {
            return mainCards;
        }

        // Sorts the caller's list in place, so it must be modifiable and the caller sees the new
        // order; the elements' own compareTo decides that order.
        Collections.sort(responseDtoBeans);

        for (PostGetSingleNewsResponseDto contentItem : responseDtoBeans)
        {
            // A non-empty thumb marks an instant-win card: the thumb becomes the main image and
            // the media URL moves to the third argument; otherwise the media URL is the main image
            // and the third argument is null.
            boolean isInstantWin = !TextUtils.isEmpty(contentItem.getThumb());

            MainContentCardModelView item = new MainContentCardModelView(contentItem.getAuthor(),
                isInstantWin ? contentItem.getThumb() : contentItem.getMediaUrl(),
                isInstantWin ? contentItem.getMediaUrl() : null,
                contentItem.getTitle(), contentItem.getDescription(),
                contentItem.getDetailWebViewUrl(), contentItem.getDate());
            mainCards.add(item);
        }
        return mainCards;
    }
}
