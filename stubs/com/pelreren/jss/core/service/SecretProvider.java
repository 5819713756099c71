/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.stereotype.Service;

/**
 * Secrets derived from a salt and a key made when the server starts.
 */
@Service
public class SecretProvider {
    private final byte[] key = new byte[64];

    public SecretProvider() {
        new SecureRandom().nextBytes(key);
    }

    /**
     * 64 bytes: HMAC-SHA512 of the salt under the start key.
     */
    public byte[] getSecret(String salt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key, "HmacSHA512"));
            return mac.doFinal(salt.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
