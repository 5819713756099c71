/*
 * Builds the authorization view of one account. getDto indexes the account's available sites by ID
 * and adds the noSite object under its own ID when privileges exist under key -1. That one site
 * map then decides which per-site privileges stay on the account DTO and which sites are listed.
 * Groups are taken from the full list by the account's membership IDs before they are converted.
 * The public helpers convert single groups or sites, or lists of them, keeping input order.
 */
package com.pelreren.uapi.dto.mappers;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.AccountGroup;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.uapi.dto.SiteDto;
import com.pelreren.uapi.dto.accounts.AccessLevel;
import com.pelreren.uapi.dto.accounts.AccountDto;
import com.pelreren.uapi.dto.accounts.AccountGroupDto;
import com.pelreren.uapi.dto.accounts.AccountPreferencesDto;
import com.pelreren.uapi.dto.accounts.AuthorizationDto;
import com.pelreren.uapi.dto.accounts.PrivilegeSet;
import com.pelreren.uapi.security.AuthenticationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class AuthorizationDtoMapper {

    /**
     * Sites are collected before the account DTO is built because filtering privileges needs the
     * finished site map. A later site with the same ID as an earlier one replaces it.
     */
    public AuthorizationDto getDto(Account account, List<AccountGroup> allAccountGroups, Site noSite, AuthenticationType authenticationType) {
        Map<Integer, Site> siteMap = new HashMap<>();
        for (Site site : account.getAvailableSites()) {
            siteMap.put(site.getID(), site);
        }
        // privileges stored under -1 belong to no site
        if (account.getPrivilegesBySiteID().containsKey(-1)) {
            siteMap.put(noSite.getID(), noSite);
        }
        AuthorizationDto authorization = new AuthorizationDto();
        authorization.setAccount(createAccountDto(account, siteMap));
        List<AccountGroup> accountGroups = getGroupsForAccount(account, allAccountGroups);
        authorization.setAccountGroups(createAccountGroupDtos(accountGroups));
        // Listed sites come from the map's values, so their order follows HashMap iteration rather
        // than the account's site order.
        authorization.setSites(createSiteDtos(siteMap.values()));
        authorization.setAuthenticationType(authenticationType);
        return authorization;
    }

    private AccountDto createAccountDto(Account account, Map<Integer, Site> siteMap) {
        AccountDto dto = new AccountDto();
        dto.setId(account.getID());
        dto.setUsername(account.getName());
        dto.setEmail(account.getEmail());
        dto.setMultiSiteAdmin(account.isMultiSiteAdmin());
        // valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException
        // otherwise, so an unknown stored access level fails the whole mapping.
        dto.setAccessLevel(AccessLevel.valueOf(account.getAccessLevelName()));
        // Upper-casing lets a stored name such as Administrator match ADMINISTRATOR; the access
        // level gets no such treatment.
        dto.setPrivilegeSet(PrivilegeSet.valueOf(account.getPrivilegeLevelName().toUpperCase()));
        dto.getGroupIds().addAll(account.getGroupMembershipIDs());
        dto.getPrivilegesBySite().putAll(getSitePrivilegeStrings(account.getPrivilegesBySiteID(), siteMap));
        dto.setPreferences(createPreferencesDto(account));
        dto.setCurrentSiteId(account.getCurrentSiteID());
        return dto;
    }

    /**
     * Walks the site map's keys, not the privilege map's, so privileges for sites outside the map
     * are dropped and sites without privileges get no entry. Each list becomes a set, which
     * removes repeats. Example: privileges {1: [read, read, edit], 7: [view]} with sites {1, 2}
     * give {1: {read, edit}}.
     */
    public Map<Integer, Set<String>> getSitePrivilegeStrings(Map<Integer, ? extends List<String>> privilegesBySite, Map<Integer, Site> siteMap) {
        Map<Integer, Set<String>> privilegeStringsBySite = new HashMap<>();
        for (Integer siteId : siteMap.keySet()) {
            if (privilegesBySite.get(siteId) != null) {
                privilegeStringsBySite.put(siteId, new HashSet<>(privilegesBySite.get(siteId)));
            }
        }
        return privilegeStringsBySite;
    }

    public AccountGroupDto createAccountGroupDto(AccountGroup accountGroup) {
        AccountGroupDto dto = new AccountGroupDto();
        dto.setAccessLevel(AccessLevel.valueOf(accountGroup.getAccessLevelName()));
        dto.setPrivilegeSet(PrivilegeSet.valueOf(accountGroup.getPrivilegeLevelName().toUpperCase()));
        dto.setSiteId(accountGroup.getSiteID());
        dto.getMemberUserIds().addAll(accountGroup.getMemberUserIDs());
        dto.getPrivileges().addAll(accountGroup.getPrivileges());
        return dto;
    }

    public List<AccountGroupDto> createAccountGroupDtos(List<AccountGroup> accountGroups) {
        List<AccountGroupDto> dtos = new ArrayList<>();
        for (AccountGroup accountGroup : accountGroups) {
            dtos.add(createAccountGroupDto(accountGroup));
        }
        return dtos;
    }

    /**
     * Keeps the groups whose ID is among the account's membership IDs, in allAccountGroups order.
     * Membership IDs with no matching group are ignored, and an empty group list gives an empty
     * result.
     */
    public List<AccountGroup> getGroupsForAccount(Account account, List<AccountGroup> allAccountGroups) {
        List<AccountGroup> accountGroups = new ArrayList<>();
        for (AccountGroup ag : allAccountGroups) {
            if (account.getGroupMembershipIDs().contains(ag.getID())) {
                accountGroups.add(ag);
            }
        }
        return accountGroups;
    }

    public List<SiteDto> createSiteDtos(Collection<? extends Site> sites) {
        List<SiteDto> dtos = new ArrayList<>();
        for (Site site : sites) {
            dtos.add(createSiteDto(site));
        }
        return dtos;
    }

    public SiteDto createSiteDto(Site site) {
        return new SiteDto(site.getID(), site.getName());
    }

    private AccountPreferencesDto createPreferencesDto(Account account) {
        AccountPreferencesDto dto = new AccountPreferencesDto();
        // A missing locale gives an empty language, and the date format and region fall back to
        // fixed defaults. The timezone ID is passed on with no default.
        dto.setLanguage(account.getLanguageLocale() == null ? "" : account.getLanguageLocale().getLanguage());
        dto.setDateFormat(account.getDateFormatPattern() == null ? "dd/MM/yyyy" : account.getDateFormatPattern());
        dto.setRegion(account.getTimezoneRegionName() == null ? "America" : account.getTimezoneRegionName());
        dto.setTimezone(account.getLocalTimezoneID());
        return dto;
    }
}
