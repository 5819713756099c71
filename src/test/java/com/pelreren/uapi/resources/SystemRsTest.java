package com.pelreren.uapi.resources;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.pelreren.uapi.WebConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The unsecured system routes, answered from the host stand-in's data.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class SystemRsTest {

    @Autowired
    private WebApplicationContext context;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    @Test
    public void infoAnswersTheHostFlagsUnversionedAndUnderV1() throws Exception {
        for (String path : new String[]{"/uapi/system/obj/info", "/uapi/V1/system/obj/info"}) {
            mvc.perform(get(path).servletPath("/uapi"))
                    .andExpect(status().isOk())
                    .andExpect(jsonPath("$.isByodEnabled").value(true))
                    .andExpect(jsonPath("$.isDepAccountEnabled").value(true))
                    .andExpect(jsonPath("$.isVppTokenEnabled").value(true))
                    .andExpect(jsonPath("$.isCloudDeploymentsEnabled").value(false))
                    .andExpect(jsonPath("$.isUserMigrationEnabled").value(false))
                    .andExpect(jsonPath("$.isSsoSamlEnabled").value(true))
                    .andExpect(jsonPath("$.ssoSamlLoginUri").value("https://idp.example.com/saml/login"));
        }
    }

    @Test
    public void initializeIsRefusedByTheLicenceCheck() throws Exception {
        String body = "{\"activationCode\":\"ABCD-1234\",\"institutionName\":\"Example\",\"username\":\"root\",\"password\":\"secret\","
                + "\"email\":\"root@example.com\",\"jssUrl\":\"https://jss.example.com\",\"isEulaAccepted\":true}";
        for (int attempt = 0; attempt < 2; attempt++) {
            mvc.perform(post("/uapi/system/initialize").servletPath("/uapi").contentType(MediaType.APPLICATION_JSON).content(body))
                    .andExpect(status().isForbidden())
                    .andExpect(jsonPath("$.httpStatus").value(403));
        }
    }

    @Test
    public void unknownPathIsNotFound() throws Exception {
        mvc.perform(get("/uapi/system/nothing").servletPath("/uapi")).andExpect(status().isNotFound());
    }
}
