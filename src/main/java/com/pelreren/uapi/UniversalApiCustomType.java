/*
 * Pairs a value class with its Jackson serializer and deserializer, so UniversalApiObjectMapper
 * can register both together.
 */
package com.pelreren.uapi;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;

public interface UniversalApiCustomType<T> {
    public Class<T> getSupportedType();
    public JsonDeserializer<T> getJsonDeserializer();
    public JsonSerializer<T> getJsonSerializer();
}
