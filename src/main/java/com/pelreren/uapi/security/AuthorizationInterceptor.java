/*
 * Enforces the per-handler requirements after authentication has set the thread's context. It
 * reads @Unsecured and @Authorization from the handler's class or method, then demands an account
 * and a device UUID as required. When a site is required, it calls
 * AuthenticatorService.getSiteForAccount. Missing pieces raise Forbidden.
 */
package com.pelreren.uapi.security;

import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;
import com.pelreren.uapi.service.AuthenticatorService;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class AuthorizationInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private AuthenticatorService authenticatorService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        boolean isAccountRequired = true;
        boolean isSiteRequired = true;
        boolean isDeviceRequired = false;

        // The handler is cast without a type check, so this assumes every handler that reaches
        // here is a controller method.
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        Method method = handlerMethod.getMethod();

        if (method.getDeclaringClass().isAnnotationPresent(Unsecured.class) || method.isAnnotationPresent(Unsecured.class)) {
            return true;
        }

        // A class-level @Authorization wins outright; a method-level one is read only when the
        // class has none.
        if (method.getDeclaringClass().isAnnotationPresent(Authorization.class)) {
            isSiteRequired = method.getDeclaringClass().getAnnotation(Authorization.class).isSiteRequired();
            isAccountRequired = method.getDeclaringClass().getAnnotation(Authorization.class).isAccountRequired();
            isDeviceRequired = method.getDeclaringClass().getAnnotation(Authorization.class).isDeviceRequired();
        } else if (method.isAnnotationPresent(Authorization.class)) {
            isSiteRequired = method.getAnnotation(Authorization.class).isSiteRequired();
            isAccountRequired = method.getAnnotation(Authorization.class).isAccountRequired();
            isDeviceRequired = method.getAnnotation(Authorization.class).isDeviceRequired();
        } else {
            // defaults
            isAccountRequired = true;
            isSiteRequired = true;
            isDeviceRequired = false;
        }

        // Reads the account from JamfSecurityContextHolder, so a context must already be set on
        // this thread.
        if (isAccountRequired && JamfSecurityContextHolder.getAccount() == null) {
            throw new ApiException(ErrorCode.Forbidden);
        }

        if (isDeviceRequired && JamfSecurityContextHolder.getDeviceUuid() == null) {
            throw new ApiException(ErrorCode.Forbidden);
        }

        // The returned site is not kept; the call matters here only for what it does or throws.
        if (isSiteRequired) {
            authenticatorService.getSiteForAccount(JamfSecurityContextHolder.getAccount(), request);
        }

        return true;
    }
}
