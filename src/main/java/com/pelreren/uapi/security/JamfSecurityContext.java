/*
 * Immutable per-request identity: the user principal, the token used, if any, and how the caller
 * first authenticated.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;

public class JamfSecurityContext {

    private final JamfUserPrincipal userPrincipal;

    private final AuthToken authToken;

    private final AuthenticationType initialAuthenticationType;

    public JamfSecurityContext(Account account, AuthToken token, String deviceUuid, AuthenticationType initialAuthenticationType) {
        // The principal is always built, even when account and deviceUuid are both null.
        this.userPrincipal = new JamfUserPrincipal(account, deviceUuid);
        this.authToken = token;
        this.initialAuthenticationType = initialAuthenticationType;

    }

    public JamfUserPrincipal getUserPrincipal() {
        return userPrincipal;
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public AuthenticationType getInitialAuthenticationType() {
        return initialAuthenticationType;
    }
}
