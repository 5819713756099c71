/*
 * Three access scopes, looked up elsewhere by exact, case-sensitive constant name.
 */
package com.pelreren.uapi.dto.accounts;

public enum AccessLevel {
    FullAccess,
    SiteAccess,
    GroupBasedAccess
}
