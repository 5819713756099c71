/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.AccountGroup;
import com.pelreren.jss.core.objects.LoginStatus;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.objects.UserLoginType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class AccountService {
    private final List<String> loginEvents = Collections.synchronizedList(new ArrayList<>());

    public AccountService() {
        for (Account account : HostData.DATA.accounts) {
            account.setAvailableSites(sitesWithPrivileges(account));
        }
    }

    /**
     * The account whose stored password matches, else null. The stand-in has no SSO login, so
     * ssoLogin changes nothing.
     */
    public Account authenticate(String username, String password, String remoteAddress, UserLoginType loginType, boolean ssoLogin) {
        Account account = getUserByName(username);
        if (account == null || !account.checkPassword(password)) {
            return null;
        }
        createLoginEvent(username, LoginStatus.SUCCESSFUL, remoteAddress, loginType);
        return account;
    }

    public Account getAccount(Account.Identifier identifier) {
        if (identifier.getType() == Account.IdentifierType.USERNAME) {
            return getUserByName(identifier.getValue());
        }
        return HostData.DATA.accounts.stream().filter(account -> String.valueOf(account.getID()).equals(identifier.getValue())).findFirst().orElse(null);
    }

    public Account getUserByName(String username) {
        return HostData.DATA.accounts.stream().filter(account -> account.getName().equals(username)).findFirst().orElse(null);
    }

    public List<AccountGroup> getAccountGroups() {
        return HostData.DATA.accountGroups;
    }

    /**
     * An account for a user that is not stored, holding the privileges of its groups by site.
     */
    public Account buildAccountFromGroups(String username, List<Integer> groupIds) {
        List<Integer> groups = groupIds == null ? new ArrayList<>() : groupIds;
        Map<Integer, List<String>> privilegesBySiteID = new HashMap<>();
        for (AccountGroup group : HostData.DATA.accountGroups) {
            if (groups.contains(group.getID())) {
                privilegesBySiteID.computeIfAbsent(group.getSiteID(), siteId -> new ArrayList<>()).addAll(group.getPrivileges());
            }
        }
        Account account = new Account(username, groups, privilegesBySiteID);
        account.setAvailableSites(sitesWithPrivileges(account));
        return account;
    }

    public void createLoginEvent(String username, LoginStatus status, String remoteAddress, UserLoginType loginType) {
        loginEvents.add(username + " " + status + " " + loginType + " from " + remoteAddress);
    }

    // privileges under -1 open every site
    private List<Site> sitesWithPrivileges(Account account) {
        return HostData.DATA.sites.stream()
                .filter(site -> account.getPrivilegesBySiteID().containsKey(-1) || account.getPrivilegesBySiteID().containsKey(site.getID()))
                .collect(Collectors.toList());
    }
}
