package com.pelreren.uapi;

import com.pelreren.uapi.security.DeviceSignatureFilter;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Started by the servlet container: serves the API from WebConfig under /uapi/*.
 */
public class WebAppInitializer implements WebApplicationInitializer {
    @Override
    public void onStartup(ServletContext servletContext) {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(WebConfig.class);

        ServletRegistration.Dynamic dispatcher = servletContext.addServlet("uapi", new DispatcherServlet(context));
        dispatcher.setLoadOnStartup(1);
        dispatcher.addMapping("/uapi/*");

        // Signed requests get a body that can be read for the signature and again by the handler.
        servletContext.addFilter("deviceSignatureFilter", new DeviceSignatureFilter()).addMappingForUrlPatterns(null, false, "/uapi/*");
    }
}
