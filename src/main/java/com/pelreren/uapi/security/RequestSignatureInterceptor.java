/*
 * Enforces request signing for controller handlers marked with SignedRequest, on the method or on
 * the bean's class. preHandle first asks requiresSignature. It then parses the Device-Signature
 * header, buffers the raw body with readBodyBytes and passes both to RequestSignatureService. A
 * VALID result lets the request continue, and every other outcome ends it with a 400 ApiException,
 * carrying a reason code for an invalid signature or key. The lazy bean keeps no per-request
 * state.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.exception.ReasonCode;
import com.pelreren.jss.core.security.RequestSignature;
import com.pelreren.jss.core.security.SignatureVerification;
import com.pelreren.jss.core.service.RequestSignatureService;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

import java.io.IOException;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
@Lazy
public class RequestSignatureInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private RequestSignatureService requestSignatureService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Unannotated handlers pass untouched, so their header and body are never inspected.
        if (!requiresSignature(handler)) {
            // no processing
            return true;
        }

        String deviceSignatureHeader = request.getHeader("Device-Signature");
        RequestSignature requestSignature = RequestSignature.fromHeader(deviceSignatureHeader);
        if (requestSignature == null) {
            throw new ApiException(ErrorCode.BadRequest, "No Device-Signature header found");
        }

        ServletInputStream inputStream = request.getInputStream();
        // The body has to be captured before the controller reads it, because the signature is
        // verified against these exact bytes.
        byte[] bodyBytes = readBodyBytes(inputStream);

        SignatureVerification verification = requestSignatureService.verifySignature(requestSignature, bodyBytes);

        if (verification == SignatureVerification.VALID) {
            return true;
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
        // The read limit is 10 * 1024 * 1024 = 10,485,760 bytes, and under the InputStream
        // contract reset may fail once more than that has been read after the mark.
        inputStream.mark(10 * 1024 * 1024);
        byte[] bodyBytes = IOUtils.toByteArray(inputStream);
        inputStream.reset();
        return bodyBytes;
    }

    private boolean requiresSignature(Object handler) {
        // Only controller methods can require a signature, and any other handler type always
        // passes.
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;
            return method.getMethod().isAnnotationPresent(SignedRequest.class) ||
                    method.getBean().getClass().isAnnotationPresent(SignedRequest.class);
        }
        return false;
    }
}
