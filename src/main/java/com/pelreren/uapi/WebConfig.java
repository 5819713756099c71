/*
 * Sets up Spring MVC for the API: it scans com.pelreren, loads uapi.properties and turns on
 * class-based AOP proxies. Requests are matched by VersionRequestMappingHandlerMapping, pass
 * through the authentication and then the authorization interceptor, and may get arguments from
 * two custom resolvers. Their bodies are read and written only by UniversalApiObjectMapper.
 */
package com.pelreren.uapi;

import com.pelreren.uapi.security.AuthenticationInterceptor;
import com.pelreren.uapi.security.AuthorizationInterceptor;
import com.pelreren.uapi.security.JamfSecurityArgumentResolver;
import com.pelreren.uapi.security.PrivilegeCheckAspect;
import com.pelreren.uapi.security.SiteArgumentResolver;
import com.pelreren.uapi.service.AuthenticatorService;
import com.pelreren.uapi.version.VersionRequestMappingHandlerMapping;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

@Configuration
@ComponentScan("com.pelreren")
@EnableAspectJAutoProxy(proxyTargetClass = true)
@PropertySource("classpath:uapi.properties")
public class WebConfig extends WebMvcConfigurationSupport {
    /**
     * Overrides Spring's default mapping bean, so controller methods are matched by the
     * version-aware mapping that carries the security interceptors.
     */
    @Override
    @Bean
    public VersionRequestMappingHandlerMapping requestMappingHandlerMapping() {
        VersionRequestMappingHandlerMapping mapping = new VersionRequestMappingHandlerMapping();
        mapping.setOrder(0);
        mapping.setInterceptors(new Object[]{authenticationInterceptor});
        // setOrder replaces order 0 with 1, but setInterceptors adds to the earlier list, so the
        // authentication interceptor is registered twice.
        mapping.setOrder(1);
        // Authentication runs before authorization.
        mapping.setInterceptors(new Object[]{authenticationInterceptor, authorizationInterceptor});
        return mapping;
    }

    @Autowired
    private AuthenticationInterceptor authenticationInterceptor;
    @Autowired
    private AuthorizationInterceptor authorizationInterceptor;
    @Autowired
    private UniversalApiObjectMapper objectMapper;
    @Autowired
    private AuthenticatorService authenticatorService;


    /**
     * Custom resolvers are consulted after Spring's built-in ones. SiteArgumentResolver needs the
     * autowired AuthenticatorService.
     */
    @Override
    protected void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        argumentResolvers.add(new JamfSecurityArgumentResolver());
        argumentResolvers.add(new SiteArgumentResolver(authenticatorService));
    }

    /**
     * Adding a converter here stops Spring from registering its default converters. Every request
     * and response body therefore goes through this one Jackson converter, with its custom date
     * and naming rules.
     */
    @Override
    protected void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        converters.add(new MappingJackson2HttpMessageConverter(objectMapper));
    }

    /**
     * With proxyTargetClass set, this aspect's advice reaches beans through class-based proxies,
     * so advised classes need not implement an interface.
     */
    @Bean
    public PrivilegeCheckAspect privilegeCheckAspect() {
        return new PrivilegeCheckAspect();
    }

    /**
     * Static, so this BeanFactoryPostProcessor can be created before the configuration class
     * itself. It resolves ${...} placeholders from uapi.properties.
     */
    @Bean
    public static PropertySourcesPlaceholderConfigurer propertySourcesPlaceholderConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }
}
