/*
 * Checks that the version-aware handler mapping from the WebConfig context gives no request
 * mapping for two handler methods: one that lists only a version above the current one, and one
 * whose class lists an empty set of versions. In Spring, a null from getMappingForMethod means the
 * method is not registered as a handler.
 */
package com.pelreren.uapi.version;

import static org.junit.Assert.assertNull;

import com.pelreren.uapi.WebConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.bind.annotation.RequestMapping;

/** The version prefixes that WebConfig's handler mapping gives each handler (current version 1.0). */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class VersionRequestMappingHandlerMappingTest {

    @Autowired
    private VersionRequestMappingHandlerMapping mapping;

    @Test
    public void handlerWithNoVersionUpToTheCurrentOneIsNotMapped() throws Exception {
        // The method's own VersionMapping names only V3.
        assertNull(mapping.getMappingForMethod(AboveCurrent.class.getMethod("get"), AboveCurrent.class));
        // Here the empty VersionMapping sits on the class and the method has none, so the
        // class-level setting alone leads to null.
        assertNull(mapping.getMappingForMethod(NoVersions.class.getMethod("get"), NoVersions.class));
    }

    @RequestMapping("/above")
    public static class AboveCurrent {
        @RequestMapping
        @VersionMapping(Versions.V3)
        public void get() {
        }
    }

    @RequestMapping("/none")
    @VersionMapping({})
    public static class NoVersions {
        @RequestMapping
        public void get() {
        }
    }
}
