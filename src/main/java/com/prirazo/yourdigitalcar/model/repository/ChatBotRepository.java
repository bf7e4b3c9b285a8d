/*
 * Repository for chatbot conversations: it posts and fetches conversation messages, sends user
 * messages and loads suggestions. Each of these uses one NetworkProvider call, converted to an
 * Observable and delivered on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.PostChatBotConversationMessagesRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.BotSuggestionListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.PostChatBotConversationMessagesResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChatBotRepository {

    /**
     * Lazily created by getInstance. With no explicit constructor, the class can also be
     * instantiated directly.
     */
    private static ChatBotRepository instance;

    public static synchronized ChatBotRepository getInstance() {
        if (instance == null) {
            instance = new ChatBotRepository();
        }
        return instance;
    }

    /**
     * Only the conversation ID is set on the request DTO, and every other field keeps its default.
     */
    public Observable<PostChatBotConversationMessagesResponseDto> postConversationMessages(String conversationId) {
        PostChatBotConversationMessagesRequestDto requestDto = new PostChatBotConversationMessagesRequestDto();
        requestDto.setConversationId(conversationId);
        return NetworkProvider.getInstance().postConversationMessages(requestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike postConversationMessages, the caller builds the full message request.
     */
    public Observable<ChatBotResponseDto> sendMessage(ChatBotMessageRequestDto requestDto) {
        return NetworkProvider.getInstance().sendMessage(requestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The country code is forwarded to the grouped suggestion list call.
     */
    public Observable<BotSuggestionListResponseDto> getSuggestions(String countryCode) {
        return NetworkProvider.getInstance().getBotSuggestionGroupedList(countryCode)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Conversations are looked up by generalConfGuid together with vehicleId, both passed
     * unchanged.
     */
    public Observable<GetChatBotConversationsResponseDto> getConversations(String generalConfGuid, String vehicleId) {
        return NetworkProvider.getInstance().getConversations(generalConfGuid, vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
