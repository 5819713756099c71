/*
 * Ties each scheme to the text that the authenticators pass to AuthenticatorService.getCredentials
 * to pull their credentials from the request.
 */
package com.pelreren.uapi.security;

public enum AuthScheme {

    BASIC("Basic"),
    JAMF_TOKEN("jamf-token"),
    SAML_TOKEN("saml-token"),
    SELF_SERVICE("self-service");

    private String authScheme;

    private AuthScheme(String authScheme) {
        this.authScheme = authScheme;
    }

    public String getAuthScheme() {
        return authScheme;
    }
}
