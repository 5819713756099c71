/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

import java.util.Locale;

import org.springframework.stereotype.Service;

/**
 * The host's licence check: the stand-in has no licence server and refuses every activation code.
 */
@Service
public class InitializeSystemService {
    public void initialize(String activationCode, String institutionName, String username, String password, String email,
                           Locale locale, String jssUrl, boolean eulaAccepted, String remoteAddress) {
        throw new ApiException(ErrorCode.Forbidden, "The activation code was refused");
    }
}
