/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

/**
 * Self Service settings: the login level is "Anonymous" or "Required".
 */
public class SelfService {
    private String userLoginLevelTypeName = "Anonymous";

    public String getUserLoginLevelTypeName() {
        return userLoginLevelTypeName;
    }

    public void setUserLoginLevelTypeName(String userLoginLevelTypeName) {
        this.userLoginLevelTypeName = userLoginLevelTypeName;
    }
}
