/*
 * Lets controller methods declare an Account or AuthToken parameter and receive the value stored
 * in JamfSecurityContextHolder for the current thread.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class JamfSecurityArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter methodParameter) {
        // Matches exact types only, so a subclass of Account or AuthToken as a parameter type is
        // not resolved here.
        return methodParameter.getParameterType().equals(Account.class) || methodParameter.getParameterType().equals(AuthToken.class);
    }


    @Override
    public Object resolveArgument(MethodParameter methodParameter, ModelAndViewContainer modelAndViewContainer, NativeWebRequest nativeWebRequest, WebDataBinderFactory webDataBinderFactory) throws Exception {
        if (methodParameter.getParameterType().equals(Account.class)) {
            return JamfSecurityContextHolder.getAccount();
        } else if (methodParameter.getParameterType().equals(AuthToken.class)) {
            // Null when the caller logged in with Basic credentials, since that context carries no
            // token.
            return JamfSecurityContextHolder.getAuthToken();
        }
        // Reached only for a parameter that supportsParameter would have rejected.
        return null;
    }
}
