/*
 * Runs before each handler to turn the Authorization header into a JamfSecurityContext held per
 * thread, and clears it when the request completes. Handlers marked @Unsecured skip authentication
 * entirely. Handlers marked @AllowInitialAuth accept Basic, saml-token or self-service
 * credentials. Every other handler needs a jamf-token. When no context results, the request fails
 * with Unauthorized.
 */
package com.pelreren.uapi.security;

import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

import java.lang.annotation.Annotation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class AuthenticationInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    @Qualifier("Basic")
    private Authenticator basicAuthenticator;

    @Autowired
    @Qualifier("SelfService")
    private Authenticator selfServiceAuthenticator;

    @Autowired
    @Qualifier("JamfToken")
    private Authenticator jamfTokenAuthenticator;

    @Autowired
    @Qualifier("SamlToken")
    private Authenticator samlTokenAuthenticator;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (hasAnnotation(handler, Unsecured.class)) {
            return true;
        }
        JamfSecurityContext securityContext = null;
        // The initial-auth check runs before the missing-header check, so handleInitialAuth gets
        // its own chance to return null on an absent header.
        if (hasAnnotation(handler, AllowInitialAuth.class)) {
            securityContext = handleInitialAuth(request, response, handler);
        } else if (request.getHeader("Authorization") == null) {
            throw new ApiException(ErrorCode.Unauthorized);
        } else { // handle jamf-token authentication
            // A header that has no jamf-token leaves securityContext null here, so it falls
            // through to the Unauthorized throw below.
            if (request.getHeader("Authorization").contains("jamf-token")) {
                securityContext = jamfTokenAuthenticator.authenticate(request, response);
            }
        }
        // set the security context and continue
        if (securityContext != null) {
            // Stored in a ThreadLocal so that later interceptors, the argument resolver and the
            // privilege aspect on this thread can read it.
            JamfSecurityContextHolder.setContext(securityContext);
            return true;
        }
        throw new ApiException(ErrorCode.Unauthorized);
    }

    /**
     * Dispatches on substring order: "Basic" is tested first, then "saml-token", and anything else
     * goes to self-service. For example "Basic dXNlcjpwYXNz" goes to basicAuthenticator. Returns
     * null when there is no header.
     */
    private JamfSecurityContext handleInitialAuth(HttpServletRequest request, HttpServletResponse response, Object handler) {
        JamfSecurityContext securityContext = null;
        if (request.getHeader("Authorization") != null) {
            // handle Basic authentication
            if (request.getHeader("Authorization").contains("Basic")) {
                securityContext = basicAuthenticator.authenticate(request, response);
            } else if (request.getHeader("Authorization").contains("saml-token")) {
                // handle SAML token authentication
                securityContext = samlTokenAuthenticator.authenticate(request, response);
            } else {
                // handle initial selfservice authentication
                securityContext = selfServiceAuthenticator.authenticate(request, response);
            }
        }
        return securityContext;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        // Removes the thread-local context so that a pooled thread does not carry this caller into
        // the next request.
        JamfSecurityContextHolder.reset();
    }

    /**
     * Only HandlerMethod handlers can match. The annotation counts when it is on the method or on
     * the controller bean's class.
     */
    private boolean hasAnnotation(Object handler, Class<? extends Annotation> annotationClass) {
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;
            if (method.getMethod().isAnnotationPresent(annotationClass) || method.getBean().getClass().isAnnotationPresent(annotationClass)) {
                return true;
            }
        }
        return false;
    }

}
