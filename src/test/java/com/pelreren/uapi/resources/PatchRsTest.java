package com.pelreren.uapi.resources;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.security.DeviceSignatureFilter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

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
 * The patch routes: titles, dashboard, versions, searches and the disclaimer, seen from the caller's site.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class PatchRsTest {

    @Autowired
    private WebApplicationContext context;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new DeviceSignatureFilter()).build();
    }

    /** Performs the request as the user, signed in with a jamf-token; site may be null. */
    private ResultActions as(String user, String site, MockHttpServletRequestBuilder request) throws Exception {
        String basic = Base64.getEncoder().encodeToString((user + ":" + user + "-pass").getBytes(StandardCharsets.UTF_8));
        String body = mvc.perform(post("/uapi/auth/tokens").servletPath("/uapi").header("Authorization", "Basic " + basic))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        request.servletPath("/uapi").header("Authorization", "jamf-token " + JsonPath.read(body, "$.token")).contentType(MediaType.APPLICATION_JSON);
        return mvc.perform(site == null ? request : request.header("X-JAMF-CURRENT-SITE-ID", site));
    }

    @Test
    public void titleIsSeenFromTheResolvedSite() throws Exception {
        as("admin", null, get("/uapi/patch/3")).andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(3)).andExpect(jsonPath("$.name").value("Zoom")).andExpect(jsonPath("$.siteId").value(1));
        as("siteadmin", null, get("/uapi/patch/3")).andExpect(jsonPath("$.name").value("Zoom"));
        as("siteadmin", null, get("/uapi/patch/4")).andExpect(status().isOk()).andExpect(content().string(""));
        as("regional", "2", get("/uapi/patch/4")).andExpect(jsonPath("$.name").value("Slack"));
    }

    @Test
    public void dashboardFlagIsKeptPerCaller() throws Exception {
        String title = "{\"id\":2,\"name\":\"Google Chrome\",\"isOnDashboard\":%s}";
        try {
            as("auditor", null, put("/uapi/patch/2").content(String.format(title, true))).andExpect(status().isOk())
                    .andExpect(jsonPath("$.id").value(2)).andExpect(jsonPath("$.isOnDashboard").value(true));
            as("auditor", null, get("/uapi/patch/onDashboard")).andExpect(jsonPath("$", hasItem(2)));
            as("auditor", null, get("/uapi/patch/2")).andExpect(jsonPath("$.isOnDashboard").value(true));
            as("admin", null, get("/uapi/patch/onDashboard")).andExpect(jsonPath("$", not(hasItem(2))));
        } finally {
            as("auditor", null, put("/uapi/patch/2").content(String.format(title, false))).andExpect(status().isOk());
        }
        as("auditor", null, get("/uapi/patch/onDashboard")).andExpect(jsonPath("$", not(hasItem(2))));
    }

    @Test
    public void versionsOfVisibleTitlesOnly() throws Exception {
        as("admin", null, get("/uapi/patch/1/versions")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].version", is(Arrays.asList("121.0", "120.0.1"))));
        as("siteadmin", null, get("/uapi/patch/4/versions")).andExpect(status().isOk()).andExpect(jsonPath("$", is(Collections.emptyList())));
    }

    @Test
    public void routesAnswerUnderV1ButNotAboveTheCurrentVersion() throws Exception {
        as("siteadmin", null, get("/uapi/V1/patch/3/versions")).andExpect(status().isOk())
                .andExpect(jsonPath("$[0].version").value("5.17.0"));
        as("siteadmin", null, get("/uapi/V2/patch/3/versions")).andExpect(status().isNotFound());
    }

    @Test
    public void searchActivePatchesPagesAndCountsTheSitesTitles() throws Exception {
        String params = "{\"pageNumber\":1,\"pageSize\":2,\"orderBy\":[{\"field\":\"name\",\"direction\":\"DESC\"}]}";
        as("admin", null, post("/uapi/patch/searchActivePatches").content(params)).andExpect(status().isOk())
                .andExpect(jsonPath("$.totalCount").value(4))
                .andExpect(jsonPath("$.results[*].name", is(Arrays.asList("Google Chrome", "Firefox"))));
        as("regional", "2", post("/uapi/patch/searchActivePatches").content("{}"))
                .andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.results[0].name").value("Slack"));
    }

    @Test
    public void searchActivePatchHistoryPagesAndCountsTheSitesEvents() throws Exception {
        String params = "{\"pageNumber\":1,\"pageSize\":2,\"orderBy\":[{\"field\":\"date\",\"direction\":\"DESC\"}]}";
        as("admin", null, post("/uapi/patch/searchActivePatchHistory").content(params)).andExpect(status().isOk())
                .andExpect(jsonPath("$.totalCount").value(5))
                .andExpect(jsonPath("$.results[*].id", is(Arrays.asList(4, 3))));
        as("siteadmin", null, post("/uapi/patch/searchActivePatchHistory").content("{}"))
                .andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.results[0].patchId").value(3));
    }

    @Test
    public void disclaimerAgreementEnablesPatchAndNeedsUpdatePrivilege() throws Exception {
        as("auditor", null, post("/uapi/patch/svc/disclaimerAgree")).andExpect(status().isForbidden())
                .andExpect(jsonPath("$.httpStatus").value(403));
        as("admin", null, post("/uapi/patch/svc/disclaimerAgree")).andExpect(status().isOk());
        mvc.perform(get("/uapi/system/obj/info").servletPath("/uapi")).andExpect(jsonPath("$.isPatchEnabled").value(true));
    }
}
