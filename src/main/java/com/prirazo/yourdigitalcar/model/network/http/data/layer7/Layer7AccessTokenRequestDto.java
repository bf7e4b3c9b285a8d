package com.prirazo.yourdigitalcar.model.network.http.data.layer7;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Layer7AccessTokenRequestDto {
}
