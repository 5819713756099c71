package com.pelreren.uapi.exceptions;

import com.pelreren.jss.core.exception.ReasonCode;

/**
 * One problem within an ApiError: the id it concerns, its reason and a description.
 */
public class Error {
    private final int id;
    private final ReasonCode code;
    private final String description;

    public Error(int id, ReasonCode code, String description) {
        this.id = id;
        this.code = code;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public ReasonCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
