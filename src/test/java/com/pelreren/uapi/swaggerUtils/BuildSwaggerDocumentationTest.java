package com.pelreren.uapi.swaggerUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.swagger.models.Swagger;
import io.swagger.parser.SwaggerParser;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * Checks the page the build writes with BuildSwaggerDocumentation: every path of every partial
 * YAML doc is in it, and the template marker has been replaced.
 */
public class BuildSwaggerDocumentationTest {

    private static final File PAGE = new File("target/classes/META-INF/resources/swagger-ui/dist/index.htm");
    private static final File DOCS = new File("src/main/resources/swagger_docs");

    @Test
    public void pageHoldsEveryDocumentedPath() throws Exception {
        assertTrue("build did not write " + PAGE, PAGE.isFile());
        String page = FileUtils.readFileToString(PAGE, StandardCharsets.UTF_8);
        assertFalse("marker not replaced", page.contains("/*<insertJsonHere>*/"));

        File[] docs = DOCS.listFiles((dir, name) -> name.endsWith(".yaml")
                && !name.equals("Summary.yaml") && !name.equals("Overview.yaml"));
        assertNotNull("no " + DOCS, docs);
        assertTrue("no partial docs in " + DOCS, docs.length > 0);
        for (File doc : docs) {
            Swagger swagger = new SwaggerParser().read(doc.getPath());
            assertNotNull("cannot parse " + doc, swagger);
            assertTrue(doc + " has no paths", swagger.getPaths() != null && !swagger.getPaths().isEmpty());
            for (String path : swagger.getPaths().keySet()) {
                assertTrue(doc.getName() + ": " + path + " missing from page", page.contains("\"" + path + "\""));
            }
        }
    }
}
