package com.pelreren.uapi.security;

/**
 * How the account was first authenticated. For SAML, an account can be rebuilt from token groups.
 */
public enum AuthenticationType {
    JSS, LDAP, SAML
}
