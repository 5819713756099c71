/*
 * Reads and writes Joda DateTime values as JSON strings. The deserializer accepts any form that
 * UniversalApiDateFormat.FLEXIBLE_PARSER parses, and the serializer always writes the full
 * DATE_TIME form with milliseconds and offset.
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

import org.joda.time.DateTime;

public class DateTimeApiType implements UniversalApiCustomType<DateTime> {
    @Override
    public Class<DateTime> getSupportedType() {
        return DateTime.class;
    }

    @Override
    public JsonDeserializer<DateTime> getJsonDeserializer() {
        return new JsonDeserializer<DateTime>() {
            @Override
            public DateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                // The parser keeps the parsed offset, so "2020-01-02T03:04:05+02:00" comes back at
                // +02:00 rather than shifted into the JVM zone. Text with no offset gets the JVM
                // default zone.
                return UniversalApiDateFormat.FLEXIBLE_PARSER.getFormatter().parseDateTime(node.asText());
            }
        };
    }

    @Override
    public JsonSerializer<DateTime> getJsonSerializer() {
        return new JsonSerializer<DateTime>() {
            @Override
            public void serialize(DateTime dateTime, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
                // Prints in the value's own zone, e.g. "2020-01-02T03:04:05.000+02:00", and writes
                // "Z" for a zero offset.
                jsonGenerator.writeString(UniversalApiDateFormat.DATE_TIME.getFormatter().print(dateTime));
            }
        };
    }
}
