/*
 * Contract for reading Authorization credentials, splitting decoded user:password pairs, and
 * resolving an account's current site and its privileges for a request. AuthenticatorServiceImpl
 * implements it.
 */
package com.pelreren.uapi.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.Site;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public interface AuthenticatorService {
    String getCredentials(String authScheme, HttpServletRequest request);

    AuthenticatorServiceImpl.UserCredentials parseUserCredentials(String creds);
    Collection<String> getPrivileges(Account account, HttpServletRequest request);
    Site getSiteForAccount(Account account, HttpServletRequest request);

    boolean validAuthorizationHeader(String authScheme, String authHeader);
}
