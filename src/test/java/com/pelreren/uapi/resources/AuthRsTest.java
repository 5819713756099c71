/*
 * Drives POST /uapi/auth/tokens through MockMvc over the WebConfig context, with
 * DeviceSignatureFilter added in front as WebAppInitializer does. Helpers build the Authorization
 * header for each sign-in kind. issued looks the returned token string up in TokenService, so
 * tests check the stored token's account, device, type and authentication type rather than raw
 * JSON. Failure cases check the status and the ApiError JSON written by ApiExceptionHandler.
 */
package com.pelreren.uapi.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.pelreren.jss.core.objects.SelfService;
import com.pelreren.jss.core.service.SelfServiceService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.security.AuthToken;
import com.pelreren.uapi.security.AuthenticationType;
import com.pelreren.uapi.security.DeviceSignatureFilter;
import com.pelreren.uapi.security.TokenType;
import com.pelreren.uapi.service.AuthenticatorService;
import com.pelreren.uapi.service.AuthenticatorServiceImpl;
import com.pelreren.uapi.service.TokenService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * POST /auth/tokens with Basic, saml-token and self-service credentials.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class AuthRsTest {

    /**
     * Key id sent in the Device-Signature header and expected back as the issued token's device
     * UUID.
     */
    private static final String DEVICE = "5A1C0C4E-2B7E-4F6A-9D3B-0E8F4C2A1B77";

    @Autowired
    private WebApplicationContext context;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private AuthenticatorService authenticatorService;
    @Autowired
    private SelfServiceService selfServiceService;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new DeviceSignatureFilter()).build();
    }

    private ResultActions signIn(String authorization) throws Exception {
        // servletPath /uapi matches the dispatcher mapping, leaving /auth/tokens as the path
        // within the servlet.
        return mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi").header("Authorization", authorization));
    }

    private AuthToken issued(ResultActions result) throws Exception {
        // Fails unless the response is 200, then reads $.token from the body and returns the
        // AuthToken stored under it.
        return tokenService.getToken(JsonPath.read(result.andExpect(status().isOk()).andReturn().getResponse().getContentAsString(), "$.token"));
    }

    private static String basic(String credentials) {
        // Builds the Basic scheme value from user:password, encoded as UTF-8 and then Base64.
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }

    private ResultActions selfService(String keyId, String body) throws Exception {
        // Removes the PEM armour lines and all whitespace, leaving the Base64 text of a PKCS#8
        // private key.
        String pem = new String(Files.readAllBytes(Paths.get("stubs/sample-device.key")), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))));
        // The signature always covers the fixed text {"device":true}, whatever body is sent, so
        // passing any other body yields a mismatching signature.
        signature.update("{\"device\":true}".getBytes(StandardCharsets.UTF_8));
        // The header value is keyId:base64Signature, sent next to the Authorization value
        // self-service.
        return mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi").header("Authorization", "self-service")
                .header("Device-Signature", keyId + ":" + Base64.getEncoder().encodeToString(signature.sign())).content(body));
    }

    @Test
    public void basicCredentialsGetAnAccountToken() throws Exception {
        AuthToken token = issued(signIn(basic("admin:admin-pass")).andExpect(jsonPath("$.expires").isNumber()));
        assertEquals("1", token.getAccountId().getValue());
        assertEquals(TokenType.GENERIC, token.getAppType());
        assertEquals(AuthenticationType.JSS, token.getAuthenticationType());
    }

    @Test
    public void wrongOrMissingCredentialsAreUnauthorized() throws Exception {
        // A wrong password must give 401 with httpStatus 401 in the ApiError body, and a request
        // without an Authorization header must also give 401.
        signIn(basic("admin:wrong")).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.httpStatus").value(401));
        mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi")).andExpect(status().isUnauthorized());
    }

    @Test
    public void usernameColonsAreEscaped() throws Exception {
        // The backslash before the first colon stops it from being taken as the separator, and
        // this user is expected to sign in through LDAP.
        assertEquals(AuthenticationType.LDAP, issued(signIn(basic("corp\\:jdoe:jdoe-pass"))).getAuthenticationType());

        // The raw text a\\:b:c holds an escaped backslash followed by the real separator, so the
        // username is a\ and the password keeps its colon as b:c.
        AuthenticatorServiceImpl.UserCredentials credentials = authenticatorService.parseUserCredentials(Base64.getEncoder().encodeToString("a\\\\:b:c".getBytes(StandardCharsets.UTF_8)));
        assertEquals("a\\", credentials.getUsername());
        assertEquals("b:c", credentials.getPassword());
    }

    @Test
    public void samlTokenGetsTheStoredUserOrOneBuiltFromItsGroups() throws Exception {
        // saml-admin resolves to the stored account with id 1 and is recorded as SAML.
        AuthToken stored = issued(signIn("saml-token saml-admin"));
        assertEquals("1", stored.getAccountId().getValue());
        assertEquals(AuthenticationType.SAML, stored.getAuthenticationType());

        // The token carries jane.sso as its account id, taken from the account built for this SAML
        // user.
        AuthToken built = issued(signIn("saml-token saml-sso-user"));
        assertEquals("jane.sso", built.getAccountId().getValue());
        // the built account's group privileges open patch reporting
        mvc.perform(get("/uapi/patch/onDashboard").servletPath("/uapi").header("Authorization", "jamf-token " + built.getToken()))
                .andExpect(status().isOk());
        // A SAML value that resolves to no account gets 401.
        signIn("saml-token unknown").andExpect(status().isUnauthorized());
    }

    @Test
    public void selfServiceSignatureGetsADeviceToken() throws Exception {
        // Signed text and sent body match, so a device token is issued with no account id.
        AuthToken token = issued(selfService(DEVICE, "{\"device\":true}"));
        assertNull(token.getAccountId());
        assertEquals(DEVICE, token.getDeviceUuid());
        assertEquals(TokenType.SELF_SERVICE_OSX, token.getAppType());
    }

    @Test
    public void selfServiceRejectsBadSignaturesUnknownKeysAndRequiredLogin() throws Exception {
        // A body other than the signed one yields AUTH_INVALID_SIGNATURE, and an unknown key id
        // yields AUTH_INVALID_KEY; both come back as 400 with the reason in errors[0].code.
        selfService(DEVICE, "{\"device\":false}").andExpect(status().isBadRequest()).andExpect(jsonPath("$.errors[0].code").value("AUTH_INVALID_SIGNATURE"));
        selfService("unknown-device", "{\"device\":true}").andExpect(status().isBadRequest()).andExpect(jsonPath("$.errors[0].code").value("AUTH_INVALID_KEY"));

        SelfService settings = selfServiceService.getSelfService();
        // The old login level is saved before the settings object is changed, and the finally
        // block restores it so that a failing assertion does not leave Required set.
        String level = settings.getUserLoginLevelTypeName();
        settings.setUserLoginLevelTypeName("Required");
        try {
            // With login set to Required, a valid device signature alone must get 401 and a
            // WWW-Authenticate: Basic challenge.
            selfService(DEVICE, "{\"device\":true}").andExpect(status().isUnauthorized()).andExpect(header().string("WWW-Authenticate", "Basic"));
        } finally {
            settings.setUserLoginLevelTypeName(level);
        }
    }
}
