/*
 * Names the authenticated application recorded in a token's authenticated-app claim.
 */
package com.pelreren.uapi.security;

public enum TokenType {
    GENERIC,
    SELF_SERVICE_OSX
}
