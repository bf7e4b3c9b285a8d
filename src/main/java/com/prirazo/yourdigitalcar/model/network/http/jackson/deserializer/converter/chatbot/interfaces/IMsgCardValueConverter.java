/*
 * Contract for turning a JSON node into one card value of the chosen AMsgValueCard subtype.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

public interface IMsgCardValueConverter<VC extends AMsgValueCard> {

    VC convert(JsonNode root);

}
