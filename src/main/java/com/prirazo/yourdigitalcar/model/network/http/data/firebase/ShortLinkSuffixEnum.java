/*
 * Two suffix options that PostShortLinkSuffixResponseDto.option is read into, matched by constant
 * name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase;

public enum ShortLinkSuffixEnum {
    SHORT, UNGUESSABLE
}
