/*
 * Serves POST /auth/tokens and returns a token for the caller behind the current request. The
 * class annotation sets isAccountRequired and isSiteRequired to false, and the method also carries
 * AllowInitialAuth. The device UUID and initial authentication type are read from
 * JamfSecurityContextHolder and passed to TokenService with the resolved Account and an absolute
 * expiry.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.uapi.security.AllowInitialAuth;
import com.pelreren.uapi.security.AuthToken;
import com.pelreren.uapi.security.Authorization;
import com.pelreren.uapi.security.JamfSecurityContextHolder;
import com.pelreren.uapi.security.TokenType;
import com.pelreren.uapi.service.TokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Issues the jamf-token that every secured route needs, to a caller that signed in with Basic,
 * saml-token or self-service credentials.
 */
@RestController
@RequestMapping("/auth")
@Authorization(isAccountRequired = false, isSiteRequired = false)
public class AuthRs
{
    /**
     * Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms, held as a long.
     */
    public static final long TOKEN_LIFETIME_MILLIS = 30 * 60 * 1000L;

    @Autowired
    private TokenService tokenService;

    @RequestMapping(method = RequestMethod.POST, value = "/tokens")
    @AllowInitialAuth
    public AuthToken createToken(Account currentAccount)
    {
        // A self-service login carries only a device.
        TokenType tokenType = currentAccount == null ? TokenType.SELF_SERVICE_OSX : TokenType.GENERIC;
        // The expiry is an absolute epoch time, so a token issued at time t expires at t +
        // 1,800,000.
        return tokenService.createToken(currentAccount, JamfSecurityContextHolder.getDeviceUuid(), System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS,
                                        tokenType, JamfSecurityContextHolder.getInitialAuthenticationType());
    }
}
