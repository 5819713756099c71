package com.pelreren.uapi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.security.AuthToken;
import com.pelreren.uapi.security.AuthenticationType;
import com.pelreren.uapi.security.TokenType;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/** TokenService: signed tokens that read back with their claims. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class TokenServiceImplTest {

    @Autowired
    private TokenService tokenService;
    @Autowired
    private AccountService accountService;

    private final long expires = System.currentTimeMillis() + 3_600_123L;

    @Test
    public void createdTokenReadsBackWithItsClaims() {
        AuthToken created = tokenService.createToken(accountService.buildAccountFromGroups("h6.sso", Arrays.asList(1, 2)),
                "h6-device", expires, TokenType.SELF_SERVICE_OSX, AuthenticationType.SAML);

        AuthToken read = tokenService.getToken(created.getToken());
        assertEquals("h6.sso USERNAME [1, 2] h6-device SELF_SERVICE_OSX SAML", claims(read));
        assertEquals(expires / 1000 * 1000, read.getExpires());
    }

    @Test
    public void updateExpiresResignsWithTheSameClaims() {
        AuthToken original = tokenService.createToken(accountService.getUserByName("auditor"), "h6-device", expires, TokenType.GENERIC, AuthenticationType.LDAP);
        long later = expires + 7_200_000L;
        AuthToken updated = tokenService.updateExpires(original, later);

        assertEquals(later, updated.getExpires());
        assertEquals("2 ID [1] h6-device GENERIC LDAP", claims(updated));
        AuthToken read = tokenService.getToken(updated.getToken());
        assertEquals(claims(updated), claims(read));
        assertEquals(later / 1000 * 1000, read.getExpires());
    }

    @Test
    public void noTokenReadsAsNullAndForeignSignatureIsRejected() {
        assertNull(tokenService.getToken(""));

        byte[] otherKey = new byte[64];
        new SecureRandom().nextBytes(otherKey);
        String forged = Jwts.builder().setSubject("1").claim("authenticated-app", "GENERIC").claim("subject-type", "ID")
                .setExpiration(new Date(expires)).signWith(SignatureAlgorithm.HS512, otherKey).compact();
        try {
            tokenService.getToken(forged);
            fail("token signed with another key accepted");
        } catch (SignatureException expected) {
        }
    }

    private static String claims(AuthToken token) {
        return token.getAccountId().getValue() + " " + token.getAccountId().getType() + " " + token.getGroups() + " "
                + token.getDeviceUuid() + " " + token.getAppType() + " " + token.getAuthenticationType();
    }
}
