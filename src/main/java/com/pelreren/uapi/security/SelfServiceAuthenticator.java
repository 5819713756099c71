/*
 * Authenticates Self Service devices by a signed request instead of a user login. Requests under
 * another Authorization scheme get null. When the Self Service login level is Required, this
 * device path is refused with a 401 and a Basic challenge. Otherwise the raw body is buffered and
 * the Device-Signature header is parsed, and RequestSignatureService verifies both. A valid
 * signature yields a context that holds only the key id as the device UUID, and any other outcome
 * throws a 400 ApiException.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.exception.ReasonCode;
import com.pelreren.jss.core.security.RequestSignature;
import com.pelreren.jss.core.security.SignatureVerification;
import com.pelreren.jss.core.service.RequestSignatureService;
import com.pelreren.jss.core.service.SelfServiceService;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;
import com.pelreren.uapi.service.AuthenticatorService;

import java.io.IOException;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SelfService")
public class SelfServiceAuthenticator implements Authenticator {

    private final AuthScheme authScheme = AuthScheme.SELF_SERVICE;

    @Autowired
    private RequestSignatureService requestSignatureService;

    @Autowired
    private SelfServiceService selfServiceService;

    @Autowired
    private AuthenticatorService authenticatorService;

    @Override
    public JamfSecurityContext authenticate(HttpServletRequest request, HttpServletResponse response) {

        // only handle requests using this authorization scheme
        if (!authenticatorService.validAuthorizationHeader(authScheme.getAuthScheme(), request.getHeader("Authorization"))) {
            return null;
        }

        // The level name is compared exactly and case-sensitively, and the WWW-Authenticate header
        // asks the client to retry with Basic credentials.
        if (selfServiceService.getSelfService().getUserLoginLevelTypeName().equals("Required")) {
            response.setHeader("WWW-Authenticate", "Basic");
            throw new ApiException(ErrorCode.Unauthorized);
        }

        String sigHeader = request.getHeader("Device-Signature");

        byte[] bodyBytes = null;
        // The body is read before the header is checked, so a read failure surfaces as a 500 even
        // when the signature header is missing.
        try {
            bodyBytes = readBodyBytes(request.getInputStream());
        } catch (IOException e) {
            throw new ApiException(ErrorCode.InternalServerError);
        }

        RequestSignature requestSignature = RequestSignature.fromHeader(sigHeader);

        if (requestSignature == null) {
            throw new ApiException(ErrorCode.BadRequest);
        }

        // The signature's key id becomes the context's device UUID.
        String deviceUuid = requestSignature.getKeyId();

        SignatureVerification verification = requestSignatureService.verifySignature(requestSignature, bodyBytes);

        if (verification == SignatureVerification.VALID) {
            // Account and authentication type stay null, so only the device UUID identifies the
            // caller.
            return new JamfSecurityContext(null, null, deviceUuid, null);
        } else if (verification == SignatureVerification.INVALID_SIGNATURE) {
            throw new ApiException(ErrorCode.BadRequest, ReasonCode.AUTH_INVALID_SIGNATURE);
        } else if (verification == SignatureVerification.INVALID_KEY) {
            throw new ApiException(ErrorCode.BadRequest, ReasonCode.AUTH_INVALID_KEY);
        } else {
            // Any other verification result becomes a bare 400 with no reason code.
            throw new ApiException(ErrorCode.BadRequest);
        }

    }

    // reads the body and resets the stream so it can be read again later
    private byte[] readBodyBytes(ServletInputStream inputStream) throws IOException {
        // This uses the same 10,485,760-byte mark limit as the interceptor, and reset may fail if
        // the body exceeds it.
        inputStream.mark(10 * 1024 * 1024);
        byte[] bodyBytes = IOUtils.toByteArray(inputStream);
        inputStream.reset();
        return bodyBytes;
    }
}
