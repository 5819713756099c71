/*
 * Runtime marker on handler methods that lets AuthenticationInterceptor accept Basic, saml-token
 * or self-service credentials.
 */
package com.pelreren.uapi.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AllowInitialAuth {
}
