package com.prirazo.yourdigitalcar.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.orhanobut.logger.Logger;
import com.prirazo.yourdigitalcar.model.local.getquote.CarConveyedItem;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;

import java.io.IOException;
import java.util.List;

public class CarConvejedJsonParser {

    private CarConvejedJsonParser() {
    }

    /**
     * The makes and models of a JSON array of {"Brand", "Models": [{"Brand", "Name", "Code"}]};
     * null when the text is missing or not such an array.
     */
    public static List<CarConveyedItem> parseCarConveyedItems(String json) {
        if (json == null) {
            return null;
        }
        try {
            return JsonMapperManager.objectMapper.readValue(json, new TypeReference<List<CarConveyedItem>>() {
            });
        } catch (IOException e) {
            Logger.e(e, "car conveyed items not readable");
            return null;
        }
    }
}
