package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.service.SiteService;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.SecurityContext;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AuthorizationAuthenticator implements Authenticator
{
    @Autowired
    private SiteService siteService;

    /**
     * Intercept an incoming request and do some authentication work.
     */
    public SecurityContext authenticate(HttpServletRequest req)
    {
        String authScheme = this.getAuthScheme();
        String credentials;

        // Get the authorization header
        String authHeader = req.getHeader("Authorization");

        // Make sure the authorization header was for this scheme
        if (authHeader != null && authHeader.startsWith(authScheme))
        {
            // Drops the scheme and the one character after it, which is taken to be a space. For
            // example, "Bearer abc" with scheme "Bearer" gives "abc".
            credentials = authHeader.substring(authScheme.length() + 1);//+1 for the space
            return this.authenticate(req, credentials);
        }

        // Null means this authenticator does not handle the request: the header is absent or uses
        // another scheme.
        return null;
    }

    /**
     * Get the scheme that authentication header values should start with (case sensitive).
     */
    protected abstract String getAuthScheme();

    /**
     * Do the authentication work for the "right" authentication handler, given credentials.
     */
    protected abstract SecurityContext authenticate(HttpServletRequest req, String credentials);

    /**
     * Build a new {@link JamfSecurityContext} with the specified account, token, auth type, and its site information.
     */
    protected JamfSecurityContext buildJamfSecurityContextWithSiteAndPrivileges(Account account, AuthToken authToken, HttpServletRequest request, AuthenticationType authenticationType)
    {
        // A null site means the account works in the meta site, whose privileges are stored under
        // key -1.
        Site site = this.getSiteForAccount(account, request);
        List<String> privilegeList;
        if (site == null)
        {
            // Get privileges for "null" site "-1"
            privilegeList = account.getPrivilegesBySiteID().get(-1);
        } else
        {
            privilegeList = account.getPrivilegesBySiteID().get(site.getID());
        }

        // The secure flag is true only when the request scheme is exactly "https".
        return new JamfSecurityContext(account, request.getScheme().equals("https"), this.getAuthScheme(), authToken, site, privilegeList, authenticationType);
    }

    /**
     * Get the site for this request based on the supplied header values
     */
    protected Site getSiteForAccount(Account account, HttpServletRequest request)
    {
        // -1 is the meta-site key in the account's privilege map. It is the fallback when no
        // positive site header is given.
        int siteId = -1; // META SITE
        if(account == null)
        {
            return null;
        }

        // these endpoints don't need a site
        if(request.getPathInfo().startsWith("/auth/") || request.getPathInfo().equals("/auth") || request.getPathInfo().startsWith("/user/obj/preference/") || request.getPathInfo().equals("/system/obj/info"))
        {
            // Paths that need no site return before setCurrentSiteID is reached, so the account's
            // current site is left unchanged.
            return null;
        }

        if(request.getHeader("X-JAMF-CURRENT-SITE-ID") != null)
        {
            String siteIdHeaderString = request.getHeader("X-JAMF-CURRENT-SITE-ID");

            if(siteIdHeaderString != null && !siteIdHeaderString.isEmpty())
            {
                // A non-numeric header makes parseInt throw. A zero or negative value falls
                // through to the no-header branch.
                siteId = Integer.parseInt(siteIdHeaderString);
            }
        }

        Site site;
        if(siteId > 0)
        {
            // if the account header site id is set, use that site
            site = siteService.getById(siteId, null);
            // An unknown site ID is a BadRequest. A known site the account holds no privileges for
            // is Forbidden.
            if(siteId > 0 && site == null)
            {
                throw new ApiException(ErrorCode.BadRequest);
            }
            if(account.getPrivilegesBySiteID() != null && account.getPrivilegesBySiteID().containsKey(siteId))
            {
                // success
            } else
            {
                // user does not have access to site
                throw new ApiException(ErrorCode.Forbidden);
            }
        } else
        {
            // header was not set
            if(account.getPrivilegesBySiteID() != null && account.getPrivilegesBySiteID().containsKey(siteId))
            {
                // if user has privileges in META SITE, they do not have a site.
                site = null;
            } else
            {
                // if user does not have meta-site privs, then their site should be their single site
                if(account.getPrivilegesBySiteID().size() == 1)
                {
                    // With exactly one privileged site, that site is used. It becomes the current
                    // site ID below.
                    siteId = account.getPrivilegesBySiteID()
                            .keySet()
                            .iterator()
                            .next();
                    site = siteService.getById(siteId, null);
                } else
                {
                    // too many sites to determine which site to use
                    throw new ApiException(ErrorCode.Forbidden);
                }
                // The single site in the privilege map may no longer exist in the site service.
                if(site == null)
                {
                    // site no longer exists
                    throw new ApiException(ErrorCode.Forbidden);
                }
            }
        }
        // Records the resolved site ID on the account. It is -1 when the account works in the meta
        // site.
        account.setCurrentSiteID(siteId);
        return site;
    }
}
