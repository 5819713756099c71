/*
 * Method-level marker, kept at runtime, listing the token types a method accepts; without
 * arguments it names only GENERIC.
 */
package com.pelreren.uapi.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthenticatedForApp {
  AuthenticatedTokenType[] value() default {AuthenticatedTokenType.GENERIC};
}
