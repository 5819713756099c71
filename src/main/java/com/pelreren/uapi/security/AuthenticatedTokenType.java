/*
 * Token kinds that AuthenticatedForApp can list; GENERIC is its default.
 */
package com.pelreren.uapi.security;

public enum AuthenticatedTokenType {
  GENERIC,
  SELF_SERVICE_OSX,
}
