/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

import java.util.ArrayList;
import java.util.List;

public class AccountGroup {
    private int id;
    private String name;
    private String accessLevelName;
    private String privilegeLevelName;
    // -1 for a group that belongs to no site
    private int siteID = -1;
    private List<Integer> memberUserIDs = new ArrayList<>();
    private List<String> privileges = new ArrayList<>();

    public int getID() {
        return id;
    }

    public String getAccessLevelName() {
        return accessLevelName;
    }

    public String getPrivilegeLevelName() {
        return privilegeLevelName;
    }

    public int getSiteID() {
        return siteID;
    }

    public List<Integer> getMemberUserIDs() {
        return memberUserIDs;
    }

    public List<String> getPrivileges() {
        return privileges;
    }
}
