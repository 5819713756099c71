/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The user a SAML token was issued to, with the ids of the account groups it names.
 */
public class SamlTokenUser {
    private String username;
    private List<Integer> accountGroups = new ArrayList<>();

    public String getUsername() {
        return username;
    }

    public List<Integer> getAccountGroups() {
        return accountGroups;
    }
}
