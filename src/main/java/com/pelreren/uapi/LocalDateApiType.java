/*
 * Reads and writes Joda LocalDate values as JSON strings. Any FLEXIBLE_PARSER form is accepted on
 * input, and output always uses the plain LOCAL_DATE pattern yyyy-MM-dd, e.g. "2020-01-02".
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

import org.joda.time.LocalDate;

public class LocalDateApiType implements UniversalApiCustomType<LocalDate> {
    @Override
    public Class<LocalDate> getSupportedType() {
        return LocalDate.class;
    }

    @Override
    public JsonDeserializer<LocalDate> getJsonDeserializer() {
        return new JsonDeserializer<LocalDate>() {
            @Override
            public LocalDate deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                // A bare date such as "2020-01-02" parses directly. Longer ISO timestamps are
                // accepted too, and only their date fields as written are kept.
                return UniversalApiDateFormat.FLEXIBLE_PARSER.getFormatter().parseLocalDate(node.asText());
            }
        };
    }

    @Override
    public JsonSerializer<LocalDate> getJsonSerializer() {
        return new JsonSerializer<LocalDate>() {
            @Override
            public void serialize(LocalDate localDate, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
                // The output never carries a time or zone, so a value read from
                // "2020-01-02T23:00:00+05:00" is written back as "2020-01-02".
                jsonGenerator.writeString(UniversalApiDateFormat.LOCAL_DATE.getFormatter().print(localDate));
            }
        };
    }

}
