/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.security;

import java.util.Base64;

/**
 * A Device-Signature header: "<key id>:<Base64 signature of the request body>".
 */
public class RequestSignature {
    private final String keyId;
    private final byte[] signature;

    private RequestSignature(String keyId, byte[] signature) {
        this.keyId = keyId;
        this.signature = signature;
    }

    /**
     * Null when the header is absent or cannot be read.
     */
    public static RequestSignature fromHeader(String header) {
        int separator = header == null ? -1 : header.indexOf(':');
        if (separator <= 0) {
            return null;
        }
        try {
            return new RequestSignature(header.substring(0, separator).trim(), Base64.getDecoder().decode(header.substring(separator + 1).trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getKeyId() {
        return keyId;
    }

    public byte[] getSignature() {
        return signature;
    }
}
