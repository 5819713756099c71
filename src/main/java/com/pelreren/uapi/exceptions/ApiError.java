package com.pelreren.uapi.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of a failed request: its HTTP status and the errors behind it.
 */
public class ApiError {
    private final ErrorCode errorCode;
    private final List<Error> errors = new ArrayList<>();

    public ApiError(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public int getHttpStatus() {
        return errorCode.getHttpStatus().value();
    }

    public List<Error> getErrors() {
        return errors;
    }
}
