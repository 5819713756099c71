/*
 * Authenticates HTTP Basic credentials against stored accounts. It pulls the encoded credentials
 * for the "Basic" scheme, decodes them into a username and password, and checks them with
 * AccountService. On success it returns a context without a token or device UUID. Absent
 * credentials or a failed login yield null.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.UserLoginType;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.service.AuthenticatorService;
import com.pelreren.uapi.service.AuthenticatorServiceImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("Basic")
public class BasicAuthenticator implements Authenticator {

  private final AuthScheme authScheme = AuthScheme.BASIC;

  @Autowired
  private AccountService accountService;

  @Autowired
  private AuthenticatorService authenticatorService;

  @Override
  public JamfSecurityContext authenticate(HttpServletRequest request, HttpServletResponse response) {

    JamfSecurityContext sc = null;
    // Returns the credential part for the "Basic" scheme. An empty or null value skips the login
    // attempt and leaves the result null.
    String encodedCreds = authenticatorService.getCredentials(authScheme.getAuthScheme(), request);

    if (!StringUtils.isEmpty(encodedCreds)) {
      AuthenticatorServiceImpl.UserCredentials credentials = authenticatorService.parseUserCredentials(encodedCreds);
      // Passes the client's remote address and UserLoginType.UAPI along with the decoded
      // credentials. A null account means the login failed.
      Account account = accountService.authenticate(credentials.getUsername(), credentials.getPassword(), request.getRemoteAddr(), UserLoginType.UAPI, false);
      if (account != null) {
        // A directory-backed account is labelled LDAP and any other account is labelled JSS.
        sc = getSecurityContext(account, account.isDirectoryUser() ? AuthenticationType.LDAP : AuthenticationType.JSS);
      }
    }
    return sc;
  }

  /**
   * Protected so that a subclass can build a different context; this version carries neither token
   * nor device UUID.
   */
  protected JamfSecurityContext getSecurityContext(Account account, AuthenticationType authenticationType) {
    return new JamfSecurityContext(account, null, null, authenticationType);
  }
}
