/*
 * Lets a caller switch its session's current site: the site ID from the posted SessionDto is
 * written to the account stored under the session attribute "user", and the same DTO is echoed
 * back.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.IAccount;
import com.pelreren.uapi.dto.SessionDto;
import com.pelreren.uapi.security.Authorization;

import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
@Authorization
public class UserRs
{
    @RequestMapping(method = RequestMethod.POST, value = "/updateSession")
    public SessionDto updateSessionSiteId(@RequestBody SessionDto sessionDto, HttpSession session)
    {
        int siteId = sessionDto.getCurrentSiteId();

        IAccount sessionUser = (IAccount) session.getAttribute("user");
        // With no account in the session nothing changes, yet the DTO is still returned as if the
        // update had happened.
        if (sessionUser != null)
        {
            sessionUser.setCurrentSiteID(siteId, true);
        }

        return sessionDto;
    }
}
