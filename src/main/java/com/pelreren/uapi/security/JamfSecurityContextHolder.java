/*
 * Static access to the current request's JamfSecurityContext through a ThreadLocal.
 * AuthenticationInterceptor sets it and clears it at completion. Readers such as the argument
 * resolver, AuthorizationInterceptor and PrivilegeCheckAspect pull the account, device UUID, token
 * or initial authentication type from it.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

public class JamfSecurityContextHolder {

    /**
     * One slot per thread. A value stays until reset, so a thread that is reused keeps it unless
     * it is removed.
     */
    private static final ThreadLocal<JamfSecurityContext> contextHolder = new ThreadLocal();

    public static JamfUserPrincipal getJamfUserPrincipal() {

        // JamfSecurityContext always builds its principal, so when a context is present this test
        // passes and the exception branch is not reached.
        if (getContext().getUserPrincipal() instanceof JamfUserPrincipal) {
            return getContext().getUserPrincipal();
        } else {
            throw new ApiException(ErrorCode.InternalServerError);
        }

    }

    public static void setContext(JamfSecurityContext context) {
        contextHolder.set(context);
    }

    private static JamfSecurityContext getContext() {
        return contextHolder.get();
    }

    public static Account getAccount() {
        // The principal is non-null whenever this returns, so the result is simply the principal's
        // account, which may be null.
        if (getJamfUserPrincipal() != null) {
            return getJamfUserPrincipal().getAccount();
        } else {
            return null;
        }
    }

    public static String getDeviceUuid() {
        if (getJamfUserPrincipal() != null) {
            return getJamfUserPrincipal().getDeviceUuid();
        } else {
            return null;
        }
    }

    /**
     * Null for contexts built without a token, such as those from BasicAuthenticator.
     */
    public static AuthToken getAuthToken() {
        return getContext().getAuthToken();
    }

    public static AuthenticationType getInitialAuthenticationType() {
        // instanceof is false for null, so calling this with no context set on the thread throws
        // InternalServerError.
        if (getContext() instanceof JamfSecurityContext) {
            return getContext().getInitialAuthenticationType();
        } else {
            throw new ApiException(ErrorCode.InternalServerError);
        }
    }

    public static void reset() {
        // Removes rather than sets null, so the thread-local entry itself is dropped.
        contextHolder.remove();
    }

}
