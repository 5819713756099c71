/*
 * Holds the account part of an AuthorizationDto: identity, access level, privilege set, group ids,
 * privileges per site, display preferences and the current site. Scalar fields have getters and
 * setters. groupIds and privilegesBySite are final, created empty and have only getters, so
 * callers fill them by adding to the returned live list and map instead of replacing them. An
 * account with no groups or privileges therefore yields empty collections, never null, while
 * preferences stays null until set.
 */
package com.pelreren.uapi.dto.accounts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account part of an AuthorizationDto.
 */
public class AccountDto {
    private int id;
    private String username;
    private String email;
    private boolean multiSiteAdmin;
    private AccessLevel accessLevel;
    private PrivilegeSet privilegeSet;
    private final List<Integer> groupIds = new ArrayList<>();
    /**
     * Keys are site ids and each value is a set of privilege names; AuthorizationDtoMapperTest
     * expects key -1 for the admin and key 1 for a site account.
     */
    private final Map<Integer, Set<String>> privilegesBySite = new HashMap<>();
    private AccountPreferencesDto preferences;
    /**
     * Plain int, so a current site that was never set reads 0.
     */
    private int currentSiteId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isMultiSiteAdmin() {
        return multiSiteAdmin;
    }

    public void setMultiSiteAdmin(boolean multiSiteAdmin) {
        this.multiSiteAdmin = multiSiteAdmin;
    }

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(AccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public PrivilegeSet getPrivilegeSet() {
        return privilegeSet;
    }

    public void setPrivilegeSet(PrivilegeSet privilegeSet) {
        this.privilegeSet = privilegeSet;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public Map<Integer, Set<String>> getPrivilegesBySite() {
        return privilegesBySite;
    }

    public AccountPreferencesDto getPreferences() {
        return preferences;
    }

    public void setPreferences(AccountPreferencesDto preferences) {
        this.preferences = preferences;
    }

    public int getCurrentSiteId() {
        return currentSiteId;
    }

    public void setCurrentSiteId(int currentSiteId) {
        this.currentSiteId = currentSiteId;
    }
}
