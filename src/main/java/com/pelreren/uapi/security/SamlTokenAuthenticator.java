/*
 * Authenticates a request whose Authorization header carries a SAML token under the SAML_TOKEN
 * scheme, producing a security context of type SAML. Credentials come from
 * AuthenticatorServiceImpl, SamlTokenService resolves them to a token user, and that user is then
 * matched to an account. A login event is recorded for each success.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.LoginStatus;
import com.pelreren.jss.core.objects.SamlTokenUser;
import com.pelreren.jss.core.objects.UserLoginType;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.jss.core.service.SamlTokenService;
import com.pelreren.uapi.service.AuthenticatorServiceImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("SamlToken")
public class SamlTokenAuthenticator implements Authenticator {

    private final AuthScheme authScheme = AuthScheme.SAML_TOKEN;

    @Autowired
    private SamlTokenService  tokenService;

    @Autowired
    private AccountService    accountService;

    @Autowired
    private AuthenticatorServiceImpl authenticatorService;

    @Override
    public JamfSecurityContext authenticate(HttpServletRequest request, HttpServletResponse response) {

        JamfSecurityContext sc = null;
        // This yields "" when the header is absent or uses another scheme, and the empty check
        // below treats that as no credentials.
        String creds = authenticatorService.getCredentials(authScheme.getAuthScheme(), request);
        if (!StringUtils.isEmpty(creds)) {
            SamlTokenUser samlTokenUser = tokenService.getSamlTokenUser(creds);
            if (samlTokenUser != null) {
                Account account = accountService.getUserByName(samlTokenUser.getUsername()); //try first as an existing user
                if (account == null) {
                    // A username with no stored account gets one built from the groups carried in
                    // the token.
                    account = accountService.buildAccountFromGroups(samlTokenUser.getUsername(), samlTokenUser.getAccountGroups());
                }
                sc = new JamfSecurityContext(account, null, null, AuthenticationType.SAML);
                // The event is recorded only on this success path, under the resolved account's
                // name and the client's remote address.
                accountService.createLoginEvent(account.getName(), LoginStatus.SUCCESSFUL, request.getRemoteAddr(), UserLoginType.UAPI);
            }
        }
        // The result is null when no credentials are present or when the token resolves to no
        // user.
        return sc;
    }
}
