/*
 * Issues and parses HS512-signed JSON Web Tokens carrying an account identifier, group ids, a
 * device UUID, an app type and an authentication type. createToken and updateExpires both build
 * the compact string through getJsonWebToken, while getToken verifies a string and rebuilds an
 * AuthToken from its claims. Every signature and verification uses one secret. It is fetched from
 * SecretProvider with the configured salt on first use and then cached.
 */
package com.pelreren.uapi.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.service.SecretProvider;
import com.pelreren.uapi.security.AuthToken;
import com.pelreren.uapi.security.AuthenticationType;
import com.pelreren.uapi.security.TokenType;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class TokenServiceImpl implements TokenService {

    @Value("${uapi.salt}")
    private String salt;

    @Autowired
    private SecretProvider secretProvider;

    private byte[] secret;

    /**
     * Returns a copy so callers cannot alter the cached key, and the provider is consulted only
     * while the cache is null.
     */
    private byte[] getSecret() {
        if (secret == null) {
            secret = secretProvider.getSecret(salt);
        }
        return Arrays.copyOf(secret, secret.length);
    }

    @Override
    public AuthToken getToken(String token) {

        AuthenticationType authenticationType = null;
        Account.IdentifierType accountIdType = null;
        if (StringUtils.isEmpty(token)) {
            return null;
        }

        // Parsing checks the signature against the secret and throws on a bad signature or an
        // expired token, so every claim read below comes from a verified token.
        Jws<Claims> jws = Jwts.parser()
                .setSigningKey(getSecret())
                .parseClaimsJws(token);

        Claims claims = jws.getBody();
        // Enum claims travel as their constant names. authenticated-app is required because
        // valueOf throws on null, while authentication-type and subject-type may be absent and
        // then stay null.
        TokenType tokenType = TokenType.valueOf((String) claims.get("authenticated-app"));
        String deviceUuid = (String) claims.get("device-uuid");

        List<Integer> accountGroups = (List<Integer>) claims.get("groups");

        if (claims.get("authentication-type") != null)
            authenticationType = AuthenticationType.valueOf((String) claims.get("authentication-type"));

        if (claims.get("subject-type") != null)
            accountIdType = Account.IdentifierType.valueOf((String) claims.get("subject-type"));

        // A token without a subject yields a null account identifier, as createToken produces when
        // the account is null.
        return new AuthToken(claims.getSubject() == null ? null : new Account.Identifier(claims.getSubject(), accountIdType), accountGroups, claims.getExpiration().getTime(), token, tokenType, authenticationType, deviceUuid);
    }

    @Override
    public AuthToken createToken(Account account, String deviceUuid, long expires, TokenType tokenType, AuthenticationType authenticationType) {

        // A null account is allowed, and the token then has no subject, groups or subject type.
        List<Integer> groupMembershipIds = account == null ? null : account.getGroupMembershipIDs();
        Account.Identifier accountIdentifier = account == null ? null : account.getIdentifier();
        String token = getJsonWebToken(accountIdentifier, groupMembershipIds, expires, deviceUuid, tokenType, authenticationType);
        return new AuthToken(accountIdentifier, groupMembershipIds, expires, token, tokenType, authenticationType, deviceUuid);
    }

    private String getJsonWebToken(Account.Identifier accountId, List<Integer> accountGroups, long expires, String deviceUuid, TokenType appType, AuthenticationType authenticationType) {

        Claims claims = Jwts.claims();
        claims.put("authenticated-app", appType);
        claims.put("authentication-type", authenticationType);
        claims.put("device-uuid", deviceUuid);
        claims.put("groups", accountGroups);
        claims.put("subject-type", accountId == null ? null : accountId.getType());

        // expires is in epoch milliseconds, as taken by Date(long).
        return Jwts.builder()
                .setClaims(claims)
                .setSubject(accountId == null ? null : accountId.getValue())
                .setExpiration(new Date(expires))
                .signWith(SignatureAlgorithm.HS512, getSecret())
                .compact();
    }

    @Override
    public AuthToken updateExpires(AuthToken token, long expires) {
        // Signs a fresh token with the same claims and the new expiry, leaving the passed token
        // untouched.
        String jsonWebToken = getJsonWebToken(token.getAccountId(), token.getGroups(), expires, token.getDeviceUuid(), token.getAppType(), token.getAuthenticationType());
        return new AuthToken(token.getAccountId(), token.getGroups(), expires, jsonWebToken, token.getAppType(), token.getAuthenticationType(), token.getDeviceUuid());
    }
}
