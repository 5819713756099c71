/*
 * Authenticates a jamf-token. It extracts the token string, looks it up through TokenService, and
 * rebuilds the account from the token's account id. For a SAML token whose account is not stored,
 * the account is built from the token's groups. A known token always yields a context; an unknown
 * or absent one yields null.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.service.AuthenticatorService;
import com.pelreren.uapi.service.TokenService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("JamfToken")
public class JamfTokenAuthenticator implements Authenticator {

  private final AuthScheme authScheme = AuthScheme.JAMF_TOKEN;

  @Autowired
  private TokenService tokenService;

  @Autowired
  private AccountService accountService;

  @Autowired
  private AuthenticatorService authenticatorService;

  @Override
  public JamfSecurityContext authenticate(HttpServletRequest request, HttpServletResponse response) {
    JamfSecurityContext sc = null;
    String creds = authenticatorService.getCredentials(authScheme.getAuthScheme(), request);
    if (!StringUtils.isEmpty(creds)) {
      // A null result means the token is not recognised, and the method then returns null.
      AuthToken authToken = tokenService.getToken(creds);

      Account account = null;
      if (authToken != null) {
        if (authToken.getAccountId() != null) {
          account = accountService.getAccount(authToken.getAccountId());
          // Only SAML tokens fall back to building an account from the id's value and the token's
          // group ids; other types keep a null account.
          if (account == null && authToken.getAuthenticationType().equals(AuthenticationType.SAML)) {
            account = accountService.buildAccountFromGroups(authToken.getAccountId().getValue(), authToken.getGroups());
          }
        }
        // A context is returned even when the account is still null. AuthorizationInterceptor's
        // account check then decides whether the handler may run.
        sc = new JamfSecurityContext(account, authToken, authToken.getDeviceUuid(), authToken.getAuthenticationType());
      }
    }
    return sc;
  }
}
