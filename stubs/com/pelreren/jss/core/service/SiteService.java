/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.Site;

import org.springframework.stereotype.Service;

@Service
public class SiteService {
    public Site getById(int id, Account account) {
        return HostData.DATA.sites.stream().filter(site -> site.getID() == id).findFirst().orElse(null);
    }
}
