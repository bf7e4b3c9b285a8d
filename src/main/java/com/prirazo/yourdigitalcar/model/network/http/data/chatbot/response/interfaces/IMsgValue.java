/*
 * Requires chatbot message values to report their type as a string.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces;

public interface IMsgValue {
    String getType();
}
