package com.pelreren.uapi.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The interceptor turns a null result from this into Unauthorized.
 */
public interface Authenticator {
  public JamfSecurityContext authenticate(HttpServletRequest request, HttpServletResponse response);
}
