/*
 * Empty concrete subclass of Jackson's TypeReference that carries the type parameter T and adds no
 * behaviour.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson;

import com.fasterxml.jackson.core.type.TypeReference;

public class TypeReferenceImpl<T> extends TypeReference<T> {
}
