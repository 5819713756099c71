/*
 * Reads and writes Joda Instant values as JSON strings. It parses any FLEXIBLE_PARSER form and
 * writes the DATE_TIME form, so the moment survives a round trip but the original offset does not.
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

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class InstantApiType implements UniversalApiCustomType<Instant> {
    @Override
    public Class<Instant> getSupportedType() {
        return Instant.class;
    }

    @Override
    public JsonDeserializer<Instant> getJsonDeserializer() {
        return new JsonDeserializer<Instant>() {
            @Override
            public Instant deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                // toInstant keeps only the moment, so "2020-01-02T03:04:05+02:00" becomes the same
                // instant as 01:04:05 UTC. A string with no offset is read in the JVM default
                // zone.
                return UniversalApiDateFormat.FLEXIBLE_PARSER.getFormatter().parseDateTime(node.asText()).toInstant();
            }
        };
    }

    @Override
    public JsonSerializer<Instant> getJsonSerializer() {
        return new JsonSerializer<Instant>() {
            @Override
            public void serialize(Instant instant, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
                // An Instant has no zone, so it is always printed in UTC, e.g.
                // "2020-01-02T01:04:05.000Z", whatever the server's zone.
                jsonGenerator.writeString(UniversalApiDateFormat.DATE_TIME.getFormatter().print(instant.toDateTime(DateTimeZone.UTC)));
            }
        };
    }
}
