/*
 * Contract for issuing signed auth tokens for an account or a device, reading them back from their
 * JWT string, and reissuing them with a new expiry.
 */
package com.pelreren.uapi.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.uapi.security.AuthToken;
import com.pelreren.uapi.security.AuthenticationType;
import com.pelreren.uapi.security.TokenType;

public interface TokenService {
    AuthToken getToken(String jwt);

    AuthToken updateExpires(AuthToken token, long expires);

    AuthToken createToken(Account account, String deviceUuid, long expires, TokenType tokenType, AuthenticationType authenticationType);
}
