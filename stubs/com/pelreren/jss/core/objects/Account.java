/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Account implements IAccount {

    public enum IdentifierType {
        ID,
        USERNAME
    }

    public static class Identifier {
        private final String value;
        private final IdentifierType type;

        public Identifier(String value, IdentifierType type) {
            this.value = value;
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public IdentifierType getType() {
            return type;
        }
    }

    private int id = -1;
    private String name;
    private String password;
    private String email;
    private boolean directoryUser;
    private boolean multiSiteAdmin;
    private String accessLevelName;
    private String privilegeLevelName;
    private List<Integer> groupMembershipIDs = new ArrayList<>();
    // key -1 holds the privileges that belong to no site
    private Map<Integer, List<String>> privilegesBySiteID = new HashMap<>();
    private List<Site> availableSites = new ArrayList<>();
    private int currentSiteID = -1;
    private Locale languageLocale;
    private String dateFormatPattern;
    private String timezoneRegionName;
    private String localTimezoneID;
    private IdentifierType identifierType = IdentifierType.ID;

    public Account() {
    }

    /**
     * An account that is not stored, built from the groups of a SAML user and known by its name.
     */
    public Account(String name, List<Integer> groupMembershipIDs, Map<Integer, List<String>> privilegesBySiteID) {
        this.name = name;
        this.groupMembershipIDs = groupMembershipIDs;
        this.privilegesBySiteID = privilegesBySiteID;
        this.accessLevelName = "GroupBasedAccess";
        this.privilegeLevelName = "Custom";
        this.identifierType = IdentifierType.USERNAME;
    }

    public boolean checkPassword(String password) {
        return this.password != null && this.password.equals(password);
    }

    public Identifier getIdentifier() {
        return new Identifier(identifierType == IdentifierType.ID ? String.valueOf(id) : name, identifierType);
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isDirectoryUser() {
        return directoryUser;
    }

    public boolean isMultiSiteAdmin() {
        return multiSiteAdmin;
    }

    public String getAccessLevelName() {
        return accessLevelName;
    }

    public String getPrivilegeLevelName() {
        return privilegeLevelName;
    }

    public List<Integer> getGroupMembershipIDs() {
        return groupMembershipIDs;
    }

    public Map<Integer, List<String>> getPrivilegesBySiteID() {
        return privilegesBySiteID;
    }

    public List<Site> getAvailableSites() {
        return availableSites;
    }

    public void setAvailableSites(List<Site> availableSites) {
        this.availableSites = availableSites;
    }

    public int getCurrentSiteID() {
        return currentSiteID;
    }

    public void setCurrentSiteID(int currentSiteID) {
        this.currentSiteID = currentSiteID;
    }

    /**
     * The stand-in keeps its accounts in memory only, so persisting changes nothing more.
     */
    @Override
    public void setCurrentSiteID(int currentSiteID, boolean persist) {
        setCurrentSiteID(currentSiteID);
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public String getDateFormatPattern() {
        return dateFormatPattern;
    }

    public String getTimezoneRegionName() {
        return timezoneRegionName;
    }

    public String getLocalTimezoneID() {
        return localTimezoneID;
    }
}
