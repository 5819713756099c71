package com.pelreren.uapi.resources;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.jss.core.service.ServerService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.security.DeviceSignatureFilter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The caller's own routes: SSL certificate issuing, stored preferences and the session's site.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class UserRoutesTest {

    private static final String PREFERENCE = "/uapi/user/obj/preference/userRoutesTest-layout";

    @Autowired
    private WebApplicationContext context;
    @Autowired
    private ServerService serverService;
    @Autowired
    private AccountService accountService;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new DeviceSignatureFilter()).build();
    }

    /** Performs the request as the user, signed in with a jamf-token. */
    private ResultActions as(String user, MockHttpServletRequestBuilder request) throws Exception {
        String basic = Base64.getEncoder().encodeToString((user + ":" + user + "-pass").getBytes(StandardCharsets.UTF_8));
        String body = mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi").header("Authorization", "Basic " + basic))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return mvc.perform(request.servletPath("/uapi").header("Authorization", "jamf-token " + JsonPath.read(body, "$.token"))
                .contentType(MediaType.APPLICATION_JSON));
    }

    @Test
    public void sslCertificateIsIssuedForTheCallerWithASite() throws Exception {
        int before = serverService.getSslKeyStoresIssuedFor().size();
        as("regional", post("/uapi/settings/issueTomcatSslCertificate")).andExpect(status().isForbidden());
        as("siteadmin", post("/uapi/settings/issueTomcatSslCertificate")).andExpect(status().isOk());
        List<String> issuedFor = serverService.getSslKeyStoresIssuedFor();
        assertEquals(Collections.singletonList("siteadmin"), issuedFor.subList(before, issuedFor.size()));
    }

    @Test
    public void preferenceIsStoredPerUserAndKeyWithoutASite() throws Exception {
        String json = "{\"columns\":[\"name\",\"version\"],\"enabled\":true,\"size\":2.5,\"nested\":{\"none\":null}}";
        ObjectMapper mapper = new ObjectMapper();
        try {
            String stored = as("regional", put(PREFERENCE).content(json)).andExpect(status().isOk())
                    .andReturn().getResponse().getContentAsString();
            assertEquals(mapper.readTree(json), mapper.readTree(stored));
            String read = as("regional", get(PREFERENCE)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
            assertEquals(mapper.readTree(json), mapper.readTree(read));
            as("auditor", get(PREFERENCE)).andExpect(status().isNotFound());
        } finally {
            as("regional", delete(PREFERENCE)).andExpect(status().isOk());
        }
        as("regional", get(PREFERENCE)).andExpect(status().isNotFound());
    }

    @Test
    public void keyNeverStoredIsNotFoundWithApiError() throws Exception {
        for (MockHttpServletRequestBuilder request : new MockHttpServletRequestBuilder[]{
                get("/uapi/user/obj/preference/userRoutesTest-never"), delete("/uapi/user/obj/preference/userRoutesTest-never")}) {
            as("auditor", request).andExpect(status().isNotFound())
                    .andExpect(jsonPath("$.httpStatus").value(404)).andExpect(jsonPath("$.errors").isArray());
        }
    }

    @Test
    public void updateSessionMovesTheSessionAccountToTheSite() throws Exception {
        Account someone = accountService.buildAccountFromGroups("someone", Collections.<Integer>emptyList());
        as("admin", post("/uapi/user/updateSession").sessionAttr("user", someone).content("{\"currentSiteId\":2}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.currentSiteId").value(2));
        assertEquals(2, someone.getCurrentSiteID());
    }
}
