/*
 * Renames boolean JSON properties to carry an "is" prefix, for getters and setters alike, so the
 * same key is written and read. Field-based properties and all non-boolean properties keep
 * Jackson's default names.
 */
package com.pelreren.uapi;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

public class JamfPropertyNamingStrategy extends PropertyNamingStrategy {
    public JamfPropertyNamingStrategy() {
    }

    @Override
    public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method, String defaultName) {
        // Jackson strips "is" from isEnabled(), giving the default name "enabled", which becomes
        // "isEnabled". A default name that already starts with "is", such as "issued", is left
        // unchanged.
        if (method.getRawReturnType().equals(boolean.class) || method.getRawReturnType().equals(Boolean.class)) {
            if (defaultName.startsWith("is")) {
                return defaultName;
            } else {
                char firstChar = Character.toUpperCase(defaultName.charAt(0));
                return "is" + firstChar + defaultName.substring(1);
            }
        }
        return defaultName;
    }

    @Override
    public String nameForSetterMethod(MapperConfig<?> config, AnnotatedMethod method, String defaultName) {
        // Only one-argument setters taking boolean or Boolean are renamed, mirroring the getter
        // rule, so setEnabled(boolean) also maps to "isEnabled".
        if (method.getParameterCount() == 1) {
            if (!defaultName.startsWith("is")) {
                if (method.getGenericParameterType(0).equals(boolean.class) || method.getGenericParameterType(0).equals(Boolean.class)) {
                    char firstChar = Character.toUpperCase(defaultName.charAt(0));
                    return "is" + firstChar + defaultName.substring(1);
                } else {
                    return defaultName;
                }
            } else {
                return defaultName;
            }
        }
        return defaultName;
    }
}
