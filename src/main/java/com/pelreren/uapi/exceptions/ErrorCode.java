package com.pelreren.uapi.exceptions;

import org.springframework.http.HttpStatus;

/**
 * The kinds of failure an ApiException reports, each with the HTTP status it answers with.
 */
public enum ErrorCode {
    BadRequest(HttpStatus.BAD_REQUEST),
    Unauthorized(HttpStatus.UNAUTHORIZED),
    Forbidden(HttpStatus.FORBIDDEN),
    NotFound(HttpStatus.NOT_FOUND),
    InternalServerError(HttpStatus.INTERNAL_SERVER_ERROR);

    private final HttpStatus httpStatus;

    private ErrorCode(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
