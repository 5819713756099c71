/*
 * Runtime marker listing privilege names, any one of which allows the annotated method to run;
 * PrivilegeCheckAspect checks it.
 */
package com.pelreren.uapi.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value= {ElementType.METHOD})
@Retention(value= RetentionPolicy.RUNTIME)
public @interface Privilege {
	// With the empty default, the aspect's disjoint check is always true, so every call is refused
	// with Forbidden.
	String[] value() default {};
}
