/*
 * Bundles the result of authorizing a caller: the AccountDto, its AccountGroupDto list, the
 * SiteDto list it may reach and the AuthenticationType used to sign in. Unlike AccountDto's
 * collections, both lists here are plain settable fields. They stay null until a setter supplies
 * them, and the setter stores the caller's list reference as passed.
 */
package com.pelreren.uapi.dto.accounts;

import com.pelreren.uapi.dto.SiteDto;
import com.pelreren.uapi.security.AuthenticationType;

import java.util.List;

/**
 * What an account may do: the account, its groups, its sites and how it authenticated.
 */
public class AuthorizationDto {
    private AccountDto account;
    private List<AccountGroupDto> accountGroups;
    private List<SiteDto> sites;
    private AuthenticationType authenticationType;

    public AccountDto getAccount() {
        return account;
    }

    public void setAccount(AccountDto account) {
        this.account = account;
    }

    public List<AccountGroupDto> getAccountGroups() {
        return accountGroups;
    }

    public void setAccountGroups(List<AccountGroupDto> accountGroups) {
        this.accountGroups = accountGroups;
    }

    public List<SiteDto> getSites() {
        return sites;
    }

    public void setSites(List<SiteDto> sites) {
        this.sites = sites;
    }

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }
}
