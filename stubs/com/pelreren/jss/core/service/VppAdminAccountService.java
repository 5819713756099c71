/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import org.springframework.stereotype.Service;

@Service
public class VppAdminAccountService {
    public boolean isAdminAccountConfigured() {
        return HostData.DATA.vppAdminAccountConfigured;
    }
}
