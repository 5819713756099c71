/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.security.RequestSignature;
import com.pelreren.jss.core.security.SignatureVerification;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.springframework.stereotype.Service;

/**
 * Checks a SHA256withRSA signature of the request body against the public key of the device that
 * the signature's key id names.
 */
@Service
public class RequestSignatureService {
    public SignatureVerification verifySignature(RequestSignature requestSignature, byte[] body) {
        String publicKey = HostData.DATA.deviceKeys.get(requestSignature.getKeyId());
        if (publicKey == null) {
            return SignatureVerification.INVALID_KEY;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(body);
            return signature.verify(requestSignature.getSignature()) ? SignatureVerification.VALID : SignatureVerification.INVALID_SIGNATURE;
        } catch (GeneralSecurityException e) {
            return SignatureVerification.INVALID_SIGNATURE;
        }
    }
}
