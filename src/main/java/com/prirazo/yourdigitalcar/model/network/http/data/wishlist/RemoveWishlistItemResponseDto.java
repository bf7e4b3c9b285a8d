/*
 * Response for removing a wishlist item. It adds nothing to the shared base response beyond a rule
 * that null fields are skipped when serialized.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL) public class RemoveWishlistItemResponseDto extends AResponseDto {}
