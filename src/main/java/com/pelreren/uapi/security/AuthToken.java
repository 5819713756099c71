/*
 * Immutable record of a token as TokenService.getToken returns it. JamfTokenAuthenticator reads
 * its account id, groups, authentication type and device UUID to rebuild a security context. Only
 * token and expires lack @JsonIgnore, so a Jackson serialization exposes just those two.
 */
package com.pelreren.uapi.security;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelreren.jss.core.objects.Account;

import java.util.List;

public class AuthToken {
    @JsonIgnore
    private final Account.Identifier accountId;
    @JsonIgnore
    private final String deviceUuid;
    private final String token;
    @JsonIgnore
    private final TokenType appType;
    @JsonIgnore
    private final List<Integer> groups;
    @JsonIgnore
    private final AuthenticationType authenticationType;
    private final long expires;

    public AuthToken(Account.Identifier accountId, List<Integer> groups, long expires, String token, TokenType appType, AuthenticationType authenticationType, String deviceUuid) {
        this.accountId = accountId;
        this.expires = expires;
        this.token = token;
        this.appType = appType;
        this.groups = groups;
        this.authenticationType = authenticationType;
        this.deviceUuid = deviceUuid;
    }

    public long getExpires() {
        return expires;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public Account.Identifier getAccountId() {
        return accountId;
    }

    public TokenType getAppType() {
        return appType;
    }

    /**
     * Returns the same list reference the constructor received.
     */
    public List<Integer> getGroups() {
        return groups;
    }

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

}
