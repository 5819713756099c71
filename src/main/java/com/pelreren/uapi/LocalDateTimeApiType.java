/*
 * Reads and writes Joda LocalDateTime values as JSON strings. It accepts any FLEXIBLE_PARSER form
 * and writes the LOCAL_DATE_TIME form, so the wall-clock fields are kept and no zone ever appears
 * on output.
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

import org.joda.time.LocalDateTime;

public class LocalDateTimeApiType implements UniversalApiCustomType<LocalDateTime> {
    @Override
    public Class<LocalDateTime> getSupportedType() {
        return LocalDateTime.class;
    }

    @Override
    public JsonDeserializer<LocalDateTime> getJsonDeserializer() {
        return new JsonDeserializer<LocalDateTime>() {
            @Override
            public LocalDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                // Missing time fields default to zero, so "2020-01-02" reads as
                // 2020-01-02T00:00:00.000. An offset in the text is parsed, but the date and time
                // fields are kept as written rather than converted.
                return UniversalApiDateFormat.FLEXIBLE_PARSER.getFormatter().parseLocalDateTime(node.asText());
            }
        };
    }

    @Override
    public JsonSerializer<LocalDateTime> getJsonSerializer() {
        return new JsonSerializer<LocalDateTime>() {
            @Override
            public void serialize(LocalDateTime localDateTime, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
                // Printed as it is, with no zone and no offset, e.g. "2020-01-02T03:04:05.000".
                jsonGenerator.writeString(UniversalApiDateFormat.LOCAL_DATE_TIME.getFormatter().print(localDateTime));
            }
        };
    }
}
