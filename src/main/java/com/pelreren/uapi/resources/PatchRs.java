/*
 * Exposes patch-reporting software titles over HTTP under /patch. Each handler forwards its path
 * variable, body and the caller's account or site to PatchService and returns the result as the
 * response body. Handlers that take a site turn a null currentSite into -1 before the call, so the
 * service always receives an int. The two search handlers repackage the service's paged list
 * together with its total element count. Every handler is gated by a @Privilege string drawn from
 * the constants declared here.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.PagedList;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.objects.patch.ActivePatchHistory;
import com.pelreren.jss.core.objects.patch.ActivePatchSummary;
import com.pelreren.jss.core.objects.patch.PatchVersion;
import com.pelreren.jss.core.objects.patch.SearchActivePatchHistoryParams;
import com.pelreren.jss.core.objects.patch.SearchActivePatchesParams;
import com.pelreren.jss.core.service.PatchService;
import com.pelreren.jss.core.service.SiteService;
import com.pelreren.uapi.dto.SearchResults;
import com.pelreren.uapi.security.Authorization;
import com.pelreren.uapi.security.Privilege;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/patch")
@Lazy
@Authorization
public class PatchRs
{
    public static final String READ_SOFTWARE_TITLE = "Read Patch Reporting Software Titles";
    public static final String UPDATE_SOFTWARE_TITLE = "Update Patch Reporting Software Titles";
    public static final String READ_PATCH_POLICIES = "Read Patch Policies";
    public static final String UPDATE_PATCH_POLICIES = "Update Patch Policies";

    @Autowired
    protected SiteService siteService;

    @Autowired
    protected PatchService patchService;

    @RequestMapping(method = RequestMethod.GET, value = "/{id}")
    @Privilege(READ_SOFTWARE_TITLE)
    public ActivePatchSummary getPatch(@PathVariable("id") int id, Account currentUser, Site currentSite)
    {
        // Unlike the versions lookup, the account goes to the service along with the site ID; a
        // null currentSite becomes -1.
        return patchService.getPatch(currentUser, id, currentSite == null ? -1 : currentSite.getID());
    }

    @RequestMapping(method = RequestMethod.PUT, value = "/{id}")
    @Privilege(READ_SOFTWARE_TITLE)
    public ActivePatchSummary updatePatchReportDashboardStatus(@PathVariable("id") int id, @RequestBody ActivePatchSummary activePatchSummary, Account currentUser)
    {
        // The response is the same ActivePatchSummary object that was handed to the service, not a
        // fresh read of the stored record.
        patchService.updatePatchReportDashboardStatus(id, activePatchSummary, currentUser);
        return activePatchSummary;
    }

    @RequestMapping(method = RequestMethod.GET, value = "/{id}/versions")
    @Privilege(READ_SOFTWARE_TITLE)
    public List<PatchVersion> getPatchVersions(@PathVariable("id") int id, Account currentUser, Site currentSite)
    {
        // Only the patch ID and site ID reach the service, with -1 standing for a null currentSite
        // as in getPatch.
        return patchService.getPatchVersions(id, currentSite == null ? -1 : currentSite.getID());
    }

    @RequestMapping(method = RequestMethod.POST, value = "/searchActivePatches")
    @Privilege(READ_SOFTWARE_TITLE)
    public SearchResults<ActivePatchSummary> searchActivePatches(@RequestBody SearchActivePatchesParams params, Account currentUser, Site currentSite)
    {
        PagedList<ActivePatchSummary> activePatches = patchService.searchActivePatches(params, currentSite == null ? -1 : currentSite.getID());
        // The page and its total element count are copied into SearchResults; the total comes from
        // the PagedList itself rather than from the size of the returned page.
        return new SearchResults<>(activePatches, activePatches.getTotalElements());
    }

    @RequestMapping(method = RequestMethod.POST, value = "/searchActivePatchHistory")
    @Privilege(READ_SOFTWARE_TITLE)
    public SearchResults<ActivePatchHistory> searchActivePatchHistory(@RequestBody SearchActivePatchHistoryParams params, Account currentUser, Site currentSite)
    {
        PagedList<ActivePatchHistory> activePatchHistory = patchService.searchActivePatchHistory(params, currentSite == null ? -1 : currentSite.getID());
        // Same wrapping as searchActivePatches, with history rows in place of summaries.
        return new SearchResults<>(activePatchHistory, activePatchHistory.getTotalElements());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/onDashboard")
    @Privilege(READ_SOFTWARE_TITLE)
    public List<Integer> getOnDashboard(Account currentUser)
    {
        // Returns the service's list of Integer values for this account's dashboard; unlike the
        // other reads, no site ID is passed.
        return patchService.getDashboardItems(currentUser);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/svc/disclaimerAgree")
    @Privilege(UPDATE_SOFTWARE_TITLE)
    public void agreeToDisclaimer(Account currentUser)
    {
        // Records acceptance for the calling account, needs the update privilege rather than the
        // read one, and returns no body.
        patchService.acceptDisclaimer(currentUser);
    }

}
