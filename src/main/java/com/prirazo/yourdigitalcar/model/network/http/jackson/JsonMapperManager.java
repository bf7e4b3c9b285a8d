/*
 * Holds one Jackson ObjectMapper, set up once at class load and shared by all the converters; the
 * private constructor prevents instances.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMapperManager {

    public final static ObjectMapper objectMapper;


    static {
        objectMapper = new ObjectMapper();
        // When writing, null fields are left out; when reading, JSON properties with no matching
        // field are skipped instead of raising an error.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private JsonMapperManager() {
    }

}
