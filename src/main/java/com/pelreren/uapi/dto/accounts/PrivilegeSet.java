/*
 * Privilege tiers, looked up after the stored level name is upper-cased.
 */
package com.pelreren.uapi.dto.accounts;

public enum PrivilegeSet {
    ADMINISTRATOR,
    AUDITOR,
    ENROLLMENT,
    CUSTOM
}
