package com.pelreren.uapi.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Requirements checked per handler. A class-level annotation overrides any method-level one.
 */
@Target( { ElementType.TYPE, ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Authorization {

    boolean isSiteRequired() default true;

    boolean isAccountRequired() default true;

    boolean isDeviceRequired() default false;
    
}
