/*
 * Runtime annotation on a controller class or method listing the API versions it serves.
 */
package com.pelreren.uapi.version;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VersionMapping
{
	// An annotation with an empty array leaves the handler unmapped.
	Versions[] value() default {};
}
