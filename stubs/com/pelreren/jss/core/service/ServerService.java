/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The host's servlet container is not here: a new SSL key store is only recorded, with the account
 * that asked for it.
 */
@Service
public class ServerService {
    private final List<String> sslKeyStoresIssuedFor = new ArrayList<>();

    public synchronized void createNewSslKeyStore(Account account) {
        sslKeyStoresIssuedFor.add(account.getName());
    }

    public synchronized List<String> getSslKeyStoresIssuedFor() {
        return new ArrayList<>(sslKeyStoresIssuedFor);
    }
}
