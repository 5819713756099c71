/*
 * Builds the project's Jackson mapper. Joda types are read and written through the
 * UniversalApiCustomType implementations, output is indented, and boolean properties are named by
 * JamfPropertyNamingStrategy. As a Spring component, it is injected into WebConfig as the mapper
 * for the HTTP message converter.
 */
package com.pelreren.uapi;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;
import java.util.GregorianCalendar;

import org.springframework.stereotype.Component;

@Component
public class UniversalApiObjectMapper extends ObjectMapper {
    public UniversalApiObjectMapper() {
        super();
        // Other date types, such as java.util.Date, are written as ISO text instead of
        // epoch-millisecond numbers.
        this.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        this.configure(SerializationFeature.INDENT_OUTPUT, true);
        this.registerModule(new CustomTypeModule());
        // Ignores the overloaded setGregorianChange setters so JSON can be read into a GregorianCalendar.
        this.addMixInAnnotations(GregorianCalendar.class, MixIn.class);
        this.setPropertyNamingStrategy(new JamfPropertyNamingStrategy());
    }

    /**
     * Being a non-static inner class, a CustomTypeModule can only be created through an enclosing
     * mapper instance.
     */
    public class CustomTypeModule extends SimpleModule {
        public CustomTypeModule() {
            this.addUniversalApiType(new InstantApiType());
            this.addUniversalApiType(new DateTimeApiType());
            this.addUniversalApiType(new LocalDateTimeApiType());
            this.addUniversalApiType(new LocalTimeApiType());
            this.addUniversalApiType(new LocalDateApiType());
        }

        /**
         * Registers both directions under the same supported class. The raw parameter type lets
         * each generic implementation pass through one method.
         */
        public void addUniversalApiType(UniversalApiCustomType apiType) {
            this.addSerializer(apiType.getSupportedType(), apiType.getJsonSerializer());
            this.addDeserializer(apiType.getSupportedType(), apiType.getJsonDeserializer());
        }
    }


    public static interface MixIn {

        @JsonIgnore
        public void setGregorianChange(final Date date);

        @JsonIgnore
        public void setGregorianChange(final long epoch);

    }
}
