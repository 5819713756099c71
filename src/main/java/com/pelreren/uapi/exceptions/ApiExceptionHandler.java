package com.pelreren.uapi.exceptions;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * Answers an ApiException, thrown by a handler or an interceptor, with its status and ApiError.
 */
@ControllerAdvice
public class ApiExceptionHandler {

    @ExceptionHandler(ApiException.class)
    public ResponseEntity<ApiError> handle(ApiException exception) {
        return ResponseEntity.status(exception.getError().getHttpStatus()).body(exception.getError());
    }
}
