/*
 * Reads and writes Joda LocalTime values as JSON strings through the LOCAL_TIME formatter. That
 * formatter accepts three precisions on input but always prints down to milliseconds.
 */
package com.pelreren.uapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalTime;

public class LocalTimeApiType implements UniversalApiCustomType<LocalTime> {
    @Override
    public Class<LocalTime> getSupportedType() {
        return LocalTime.class;
    }

    @Override
    public JsonDeserializer<LocalTime> getJsonDeserializer() {
        return new JsonDeserializer<LocalTime>() {
            @Override
            public LocalTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                // Unlike the other types, this does not use FLEXIBLE_PARSER. "08:30", "08:30:15"
                // and "08:30:15.250" are accepted, with missing fields read as zero. Text with a
                // date or an offset fails with an IllegalArgumentException.
                return UniversalApiDateFormat.LOCAL_TIME.getFormatter().parseLocalTime(node.asText());
            }
        };
    }

    @Override
    public JsonSerializer<LocalTime> getJsonSerializer() {
        return new JsonSerializer<LocalTime>() {
            @Override
            public void serialize(LocalTime localTime, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
                // A time read in as "08:30" is written back as "08:30:00.000".
                jsonGenerator.writeString(UniversalApiDateFormat.LOCAL_TIME.getFormatter().print(localTime));
            }
        };
    }

}
