/*
 * Describes one account group inside an AuthorizationDto: its access level, privilege set, site
 * id, member user ids and privilege names. The two lists are final, created empty and have only
 * getters, so they are filled by adding to the returned lists and are never null.
 */
package com.pelreren.uapi.dto.accounts;

import java.util.ArrayList;
import java.util.List;

/**
 * An account group the account belongs to, as part of an AuthorizationDto.
 */
public class AccountGroupDto {
    private AccessLevel accessLevel;
    private PrivilegeSet privilegeSet;
    private int siteId;
    private final List<Integer> memberUserIds = new ArrayList<>();
    private final List<String> privileges = new ArrayList<>();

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

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public List<Integer> getMemberUserIds() {
        return memberUserIds;
    }

    public List<String> getPrivileges() {
        return privileges;
    }
}
