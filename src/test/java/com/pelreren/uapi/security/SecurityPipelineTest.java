package com.pelreren.uapi.security;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.service.TokenService;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The jamf-token, site header and privilege rules on a secured route.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class SecurityPipelineTest {

    private static final String ROUTE = "/uapi/patch/onDashboard";

    @Autowired
    private WebApplicationContext context;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private AccountService accountService;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    private String token(String username) throws Exception {
        String credentials = username + ":" + username + "-pass";
        String body = mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi")
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return "jamf-token " + JsonPath.read(body, "$.token");
    }

    private void expect(MockHttpServletRequestBuilder request, ResultMatcher result) throws Exception {
        mvc.perform(request.servletPath("/uapi")).andExpect(result);
    }

    @Test
    public void jamfTokenOpensSecuredRoutes() throws Exception {
        expect(get(ROUTE).header("Authorization", token("admin")), status().isOk());
    }

    @Test
    public void otherSchemesOrNoneAreUnauthorizedAndDevicesForbidden() throws Exception {
        expect(get(ROUTE), status().isUnauthorized());
        expect(get(ROUTE).header("Authorization", "Basic YWRtaW46YWRtaW4tcGFzcw=="), status().isUnauthorized());
        String deviceToken = tokenService.createToken(null, "device-1", System.currentTimeMillis() + 60000, TokenType.SELF_SERVICE_OSX, null).getToken();
        expect(get(ROUTE).header("Authorization", "jamf-token " + deviceToken), status().isForbidden());
    }

    @Test
    public void siteHeaderRules() throws Exception {
        String admin = token("admin");
        String siteAdmin = token("siteadmin");
        String regional = token("regional");
        expect(get(ROUTE).header("Authorization", admin).header("X-JAMF-CURRENT-SITE-ID", "9"), status().isBadRequest());
        expect(get(ROUTE).header("Authorization", siteAdmin).header("X-JAMF-CURRENT-SITE-ID", "2"), status().isForbidden());
        expect(get(ROUTE).header("Authorization", regional), status().isForbidden());
        expect(get(ROUTE).header("Authorization", regional).header("X-JAMF-CURRENT-SITE-ID", "2"), status().isOk());
        // a single site is taken without the header and becomes the current one
        expect(get(ROUTE).header("Authorization", siteAdmin), status().isOk());
        assertEquals(1, accountService.getUserByName("siteadmin").getCurrentSiteID());
    }

    @Test
    public void privilegeIsRequired() throws Exception {
        expect(get(ROUTE).header("Authorization", token("clerk")), status().isForbidden());
        expect(post("/uapi/patch/svc/disclaimerAgree").header("Authorization", token("auditor")), status().isForbidden());
    }
}
