/*
 * Unchecked exception carrying the ApiError that becomes the response body. The ErrorCode
 * constructors build a fresh ApiError. Those that also take a reason or a description add one
 * Error with id 0, and whichever of reason and description is not given stays null.
 */
package com.pelreren.uapi.exceptions;

import com.pelreren.jss.core.exception.ReasonCode;

/**
 * Ends a request with its ApiError, answered by ApiExceptionHandler.
 */
public class ApiException extends RuntimeException {
    private final ApiError error;

    public ApiException(ApiError error) {
        this.error = error;
    }

    public ApiException(ErrorCode errorCode) {
        this(new ApiError(errorCode));
    }

    public ApiException(ErrorCode errorCode, int id, ReasonCode reasonCode, String description) {
        this(errorCode);
        error.getErrors().add(new Error(id, reasonCode, description));
    }

    public ApiException(ErrorCode errorCode, ReasonCode reasonCode) {
        this(errorCode, 0, reasonCode, null);
    }

    public ApiException(ErrorCode errorCode, String description) {
        this(errorCode, 0, null, description);
    }

    public ApiError getError() {
        return error;
    }
}
