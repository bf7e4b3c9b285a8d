/*
 * The response for a SAML decode call extends AResponseDto and adds its payload under the JSON key
 * data. toString prints only that payload, through the payload's own toString.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class DecodeSAMLResponseDto extends AResponseDto
{

    @JsonProperty("data")
    private DecodeSAMLResponseDataDto data;

    public DecodeSAMLResponseDataDto getData()
    {
        return (data);
    }

    public void setData(DecodeSAMLResponseDataDto data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "DecodeSAMLResponseDto{" +
                "data=" + data +
                '}';
    }

}
