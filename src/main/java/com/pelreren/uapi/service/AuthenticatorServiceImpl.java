/*
 * Reads credentials from the Authorization header, splits decoded Basic-style user:password pairs,
 * and picks the site an account acts in for a request. getPrivileges relies on getSiteForAccount,
 * which also stores the chosen site id on the Account as its current site. Calling either method
 * therefore changes the account. Site id -1 is the key for privileges not tied to a site.
 */
package com.pelreren.uapi.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.jss.core.service.SiteService;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthenticatorServiceImpl  implements AuthenticatorService {

    @Autowired
    private SiteService siteService;

    @Autowired
    private AccountService accountService;

    /**
     * A mutable holder filled by parseUserCredentials, whose fields both stay null when no
     * unescaped colon is found.
     */
    public class UserCredentials {
        private String username;
        private String password;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    @Override
    public String getCredentials(String authScheme, HttpServletRequest request) {
        String creds = "";
        String authorization = request.getHeader("Authorization");
        if (validAuthorizationHeader(authScheme, authorization)) {
            // Skips the scheme plus one separating space: with scheme "Basic", the header "Basic
            // abc" gives index 6 and "abc". Math.min makes a bare "Basic" yield "" instead of
            // throwing.
            creds = authorization.substring(Math.min(authScheme.length() + 1, authorization.length()));
        }
        return creds;
    }

    @Override
    public boolean validAuthorizationHeader(String authScheme, String authHeader) {
        // A case-sensitive prefix test, and a null header is never valid.
        return authHeader != null && authHeader.startsWith(authScheme);
    }

    @Override
    public UserCredentials parseUserCredentials(String encodedCreds) {
        UserCredentials credentials = new UserCredentials();
        String decodedCreds = new String(Base64.decodeBase64(encodedCreds));

        //throw out escaped ':' and escaped '\'.  ex. test\:test:password -> test:test
        Pattern pattern = Pattern.compile("(?<!\\\\)(?>\\\\\\\\)*:");
        // The pattern finds the first colon preceded by an even number of backslashes, including
        // none, and the lookbehind stops a match from starting inside a longer run. The match
        // begins at the backslash pairs.
        Matcher m = pattern.matcher(decodedCreds);
        if (m.find()) {
            String group = m.group();
            // Keeps the matched backslash pairs, drops the colon, then unescapes. For example,
            // decoded a\\:pw (two backslashes) matches at 1 with length 3, so the username is
            // substring(0, 3) = a\\, unescaped to a\, and the password is pw.
            credentials.setUsername(decodedCreds.substring(0, m.start() + group.length() - 1).replace("\\:", ":").replace("\\\\", "\\"));
            credentials.setPassword(decodedCreds.substring(m.start() + group.length()));
        }
        return credentials;
    }

    @Override
    public Collection<String> getPrivileges(Account account, HttpServletRequest request) {
        Site site = getSiteForAccount(account, request);
        List<String> privilegeList;
        // No site means the account acts at the unrestricted level, looked up under key -1.
        if ( site == null ) {
            privilegeList = account.getPrivilegesBySiteID().get( -1 ) ;
        } else {
            privilegeList = account.getPrivilegesBySiteID().get( site.getID() ) ;
        }
        return privilegeList;
    }

    @Override
    public Site getSiteForAccount( Account account, HttpServletRequest request ) {
        int siteId = -1;
        if ( account == null ) {
            return null;
        }

        if ( request.getHeader( "X-JAMF-CURRENT-SITE-ID" ) != null ) {
            String siteIdHeaderString = request.getHeader( "X-JAMF-CURRENT-SITE-ID" );
            if (siteIdHeaderString != null && !siteIdHeaderString.isEmpty()) {
                // Integer.parseInt throws NumberFormatException on a non-numeric header value.
                siteId = Integer.parseInt(siteIdHeaderString);
            }
        }

        final Site site;

        // A positive id must name an existing site, or the request gets a 400, and the account
        // must hold privileges there, or it gets a 403.
        if( siteId > 0 ) {
            site = siteService.getById( siteId, null );
            if (siteId > 0 && site == null) {
                throw new ApiException(ErrorCode.BadRequest);
            }
            if ( account.getPrivilegesBySiteID() == null || !account.getPrivilegesBySiteID().containsKey( siteId ) ) {
                throw new ApiException(ErrorCode.Forbidden);
            }
        } else { //no positive site id was passed in header
            //account has privs at full ( non-site restricted )
            if ( account.getPrivilegesBySiteID() != null && account.getPrivilegesBySiteID().containsKey( siteId ) ) {
                // A non-positive id, which is -1 when the header is absent or empty, is accepted
                // only if it is itself a key in the account's privilege map.
                site = null;
            } else if ( account.getPrivilegesBySiteID().size() == 1 ) {
                // An account limited to exactly one site falls back to it: a map with only key 7
                // and no header resolves to site 7. With more entries and no usable id, the
                // request is forbidden.
                siteId = account.getPrivilegesBySiteID().keySet().iterator().next();
                site = siteService.getById( siteId, null );
                if ( site == null ) {
                    throw new ApiException( ErrorCode.Forbidden );
                }
            } else {
                throw new ApiException(ErrorCode.Forbidden);
            }
        }

        //setting the resolved site id as the account's current site
        account.setCurrentSiteID( siteId );

        return site;
    }
}
