/*
 * Collects the non-empty conversation ids from a chatbot conversations response, in their original
 * order.
 */
package com.prirazo.yourdigitalcar.presenter.bot.management;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDataResultDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ChatBotConverter {
    /**
     * response and its data must be non-null; only the result list is checked. Example: ids "a",
     * "", null, "b" give ["a", "b"]; a null or empty result gives a new empty list. Duplicate ids
     * are kept.
     */
    public static List<String> extractConversationIds(GetChatBotConversationsResponseDto response) {
        List<String> conversationIds = new ArrayList();
        if (CollectionUtils.isEmpty(response.getData().getResult())) {
            return conversationIds;
        }
        for (GetChatBotConversationsResponseDataResultDto resultDto : response.getData().getResult()) {
            if (!TextUtils.isEmpty(resultDto.getConversationId())) {
                conversationIds.add(resultDto.getConversationId());
            }
        }
        return conversationIds;
    }
}
