/*
 * Principal wrapping the authenticated account and the device UUID, if any; its name is the
 * account's name.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;

import java.security.Principal;

public class JamfUserPrincipal implements Principal {

    private final Account account;
    private final String deviceUuid;

    public JamfUserPrincipal(Account account, String deviceUuid) {
        this.account = account;
        this.deviceUuid = deviceUuid;
    }

    public Account getAccount() {
        return account;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    @Override
    public String getName() {
        // Delegates to the account, so it depends on the principal having been built with a
        // non-null account.
        return account.getName();
    }

}
