/*
 * Builds a static Swagger UI page from the API specs under the project root given as the first
 * argument. It merges the specs into one Swagger model, pretty-prints that model as JSON and puts
 * it into an HTML template in place of a marker comment. It then writes the same page to both the
 * source resources tree and the compiled classes tree.
 */
package com.pelreren.uapi.swaggerUtils;

import io.swagger.models.Swagger;
import io.swagger.util.Json;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

public class BuildSwaggerDocumentation {

    public static void main(String[] args) throws Exception {

        //get full swagger file
        String baseDir = args[0] + "/";
        // args[0] must be present, and a slash is appended because every later path is built by
        // plain string concatenation.
        Swagger swagger = SwaggerDocUtils.getConcatenatedSwaggerFile(baseDir);

        //read index template as text
        BufferedReader reader = new BufferedReader(new FileReader(baseDir + "src/main/resources/swagger-index-template.html"));
        StringWriter writer = new StringWriter();
        IOUtils.copy(reader, writer);
        reader.close();
        String swaggerUiHtml = writer.toString();

        //replace <insertJsonHere> with swagger JSON from file
        String updatedSwaggerUiHtml = swaggerUiHtml.replace("/*<insertJsonHere>*/", Json.pretty(swagger));

        //write html to file
        FileOutputStream fileForZip = new FileOutputStream(baseDir + "src/main/resources/META-INF/resources/swagger-ui/dist/index.htm");
        fileForZip.write(updatedSwaggerUiHtml.getBytes());
        fileForZip.flush();
        fileForZip.close();

        //write compile-time HTML to file
        FileOutputStream fileForJar = new FileOutputStream(baseDir + "target/classes/META-INF/resources/swagger-ui/dist/index.htm");
        // The same bytes also go under target/classes, so the page in the compiled output matches
        // the one in the source resources.
        fileForJar.write(updatedSwaggerUiHtml.getBytes());
        fileForJar.flush();
        fileForJar.close();

    }
}
