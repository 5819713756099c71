/*
 * Resolves handler parameters of type Site. It passes the account held in
 * JamfSecurityContextHolder and the servlet request to AuthenticatorService and returns whatever
 * site the service gives back. It holds no state beyond that service, so the account must already
 * be in the security context when arguments are resolved.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Site;
import com.pelreren.uapi.service.AuthenticatorService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Lets handlers declare a Site parameter and receive the site resolved for the current account.
 */
public class SiteArgumentResolver implements HandlerMethodArgumentResolver {

    private final AuthenticatorService authenticatorService;

    public SiteArgumentResolver(AuthenticatorService authenticatorService) {
        this.authenticatorService = authenticatorService;
    }

    @Override
    public boolean supportsParameter(MethodParameter methodParameter) {
        // Uses an exact class match through equals, so a parameter declared as a subclass or
        // supertype of Site is left to other resolvers.
        return methodParameter.getParameterType().equals(Site.class);
    }

    @Override
    public Object resolveArgument(MethodParameter methodParameter, ModelAndViewContainer modelAndViewContainer, NativeWebRequest nativeWebRequest, WebDataBinderFactory webDataBinderFactory) throws Exception {
        // Null when the account works in the meta site.
        return authenticatorService.getSiteForAccount(JamfSecurityContextHolder.getAccount(), nativeWebRequest.getNativeRequest(HttpServletRequest.class));
    }
}
