/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.exception;

public enum ReasonCode {
    INVALID_ID,
    SYSTEM_EXCEPTION,
    AUTH_INVALID_SIGNATURE,
    AUTH_INVALID_KEY
}
