/*
 * Loads the YAML API specs found in src/main/resources/swagger_docs under a base directory and
 * merges them into one document. findAllSwaggerDocs parses each *.yaml file there except
 * Overview.yaml and Summary.yaml, keys the results by file name and stops on the first file that
 * yields no model. getConcatenatedSwaggerFile unions the paths, definitions and responses of those
 * partial specs. It takes info, base path and security settings only from Summary.yaml. The base
 * directory must end with a separator, since paths are joined by concatenation.
 */
package com.pelreren.uapi.swaggerUtils;

import io.swagger.models.Model;
import io.swagger.models.Path;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.parser.SwaggerParser;
import io.swagger.parser.util.SwaggerDeserializationResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public class SwaggerDocUtils {

    public static Map<String, Swagger> findAllSwaggerDocs(String baseDir) throws Exception {

        Map<String, Swagger> allSwaggerDocs = new HashMap<>();

        File dir = new File(baseDir + "src/main/resources/swagger_docs/");
        // File.listFiles returns null when the directory does not exist, and the loop below then
        // throws a NullPointerException.
        File[] files = dir.listFiles((FileFilter) new WildcardFileFilter("*.yaml"));


        for (File file : files) {
            // Summary.yaml is excluded here because getConcatenatedSwaggerFile reads it separately
            // for the top-level metadata.
            if (!file.getName().equals("Overview.yaml") && !file.getName().equals("Summary.yaml")) {
                StringWriter writer = new StringWriter();
                BufferedReader reader = new BufferedReader(new FileReader(file));
                IOUtils.copy(reader, writer);
                reader.close();
                String swaggerDocYaml = writer.toString();
                SwaggerParser parser = new SwaggerParser();
                SwaggerDeserializationResult result = parser.readWithInfo(swaggerDocYaml);
                Swagger swagger = result.getSwagger();
                if (swagger == null) {
                    // The parser's messages are added to the exception so the failing file and the
                    // reason show together.
                    throw new RuntimeException("Unable to parse " + file.getName() + " " + result.getMessages());
                } else {
                    allSwaggerDocs.put(file.getName(), swagger);
                }
            }
        }

        return allSwaggerDocs;

    }

    /**
     * Unlike findAllSwaggerDocs, a spec that does not parse comes back as null instead of
     * throwing, and a missing file fails in FileReader.
     */
    public static Swagger getSwaggerDoc(String baseDir, String fileName) throws Exception {
        File file = new File(baseDir + "src/main/resources/swagger_docs/" + fileName);
        StringWriter writer = new StringWriter();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        IOUtils.copy(reader, writer);
        reader.close();
        String swaggerDocYaml = writer.toString();
        SwaggerParser parser = new SwaggerParser();
        SwaggerDeserializationResult result = parser.readWithInfo(swaggerDocYaml);
        return result.getSwagger();
    }

    public static Swagger getConcatenatedSwaggerFile(String baseDir) throws Exception {

        Swagger swagger = new Swagger();

        Map<String, Path> allPaths = new HashMap<>();
        Map<String, Model> allDefinitions = new HashMap<>();
        Map<String, Response> allResponses = new HashMap<>();

        // putAll lets a later file overwrite an earlier one on the same path, definition or
        // response name, and HashMap iteration order decides which file is later.
        for (Swagger partialSwagger : findAllSwaggerDocs(baseDir).values()) {

            if (partialSwagger.getPaths() != null) {
                allPaths.putAll(partialSwagger.getPaths());
            }
            if (partialSwagger.getDefinitions() != null) {
                allDefinitions.putAll(partialSwagger.getDefinitions());
            }
            if (partialSwagger.getResponses() != null) {
                allResponses.putAll(partialSwagger.getResponses());
            }
        }

        // If Summary.yaml does not parse, summary is null and the next line throws.
        Swagger summary = SwaggerDocUtils.getSwaggerDoc(baseDir, "Summary.yaml");
        swagger.setInfo(summary.getInfo());
        swagger.setBasePath(summary.getBasePath());
        swagger.setSecurityDefinitions(summary.getSecurityDefinitions());
        swagger.setSecurity(summary.getSecurity());

        swagger.setPaths(allPaths);
        swagger.setDefinitions(allDefinitions);
        swagger.setResponses(allResponses);

        return swagger;
    }
}
