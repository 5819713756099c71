/*
 * AspectJ advice that enforces @Privilege before a method runs. The first advice covers annotated
 * methods anywhere. The second covers every method in the core service packages whose declared
 * signature carries the annotation. Both take the current account from JamfSecurityContextHolder
 * and its privileges from AuthenticatorServiceImpl, and raise Forbidden unless at least one
 * required privilege is held.
 */
package com.pelreren.uapi.security;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;
import com.pelreren.uapi.service.AuthenticatorServiceImpl;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
public class PrivilegeCheckAspect {
    
    @Autowired
    private AuthenticatorServiceImpl authenticatorService;
    
    /**
     * Binds the matched annotation instance to the privilege parameter, so its values reach
     * checkPrivilege directly.
     */
    @Before("execution(@Privilege * *(..)) && @annotation(privilege)")
    public void annotatedMethods(JoinPoint joinPoint, Privilege privilege) throws Throwable {
        checkPrivilege(privilege);
    }

    private void checkPrivilege(Privilege privilege) {
        List<String>requiredPrivileges = Arrays.asList(privilege.value());
        Account account = JamfSecurityContextHolder.getAccount();
        if (account == null) {
            throw new ApiException(ErrorCode.Forbidden);
        }
        // Needs a request bound to the current thread through RequestContextHolder, because the
        // privileges are looked up with it.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        Collection<String>accountPrivileges = authenticatorService.getPrivileges(account, request);
        // Passes when the two sets share any entry. For example, required ["Read", "Update"]
        // against held ["Read"] is not disjoint, so the call proceeds.
        if (Collections.disjoint(accountPrivileges, requiredPrivileges)) {
            throw new ApiException(ErrorCode.Forbidden);
        }
    }
    
    @Before("execution(* com.pelreren.jss.core.service..*(..))")
    public void annotatedMethodsOnInterfaces(JoinPoint joinPoint) throws Throwable {
        Signature sig = joinPoint.getSignature();
        if (sig instanceof MethodSignature) {
            MethodSignature msig = (MethodSignature) sig;
            // The method comes from the join point's signature, so an annotation on a declaration
            // there, such as an interface method, is found.
            Method m = msig.getMethod();
            Privilege p = m.getAnnotation(Privilege.class);
            if (p!=null) {
                checkPrivilege(p);
            }
        }

    }

}
