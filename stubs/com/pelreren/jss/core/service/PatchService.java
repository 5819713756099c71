/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.PagedList;
import com.pelreren.jss.core.objects.Sort;
import com.pelreren.jss.core.objects.patch.ActivePatchHistory;
import com.pelreren.jss.core.objects.patch.ActivePatchSummary;
import com.pelreren.jss.core.objects.patch.PatchVersion;
import com.pelreren.jss.core.objects.patch.SearchActivePatchHistoryParams;
import com.pelreren.jss.core.objects.patch.SearchActivePatchesParams;
import com.pelreren.jss.core.objects.search.Direction;
import com.pelreren.jss.core.objects.search.SearchParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * Patch titles as seen from a site: the meta site -1 sees every title, a site only its own.
 */
@Service
public class PatchService {
    private final Map<String, Set<Integer>> dashboards = new ConcurrentHashMap<>();
    private final List<String> disclaimerAcceptedBy = new ArrayList<>();

    public ActivePatchSummary getPatch(Account account, int id, int siteId) {
        ActivePatchSummary title = findTitle(id, siteId);
        if (title == null) {
            return null;
        }
        ActivePatchSummary summary = new ActivePatchSummary();
        summary.setId(title.getId());
        summary.setName(title.getName());
        summary.setSiteId(title.getSiteId());
        summary.setOnDashboard(getDashboardItems(account).contains(id));
        return summary;
    }

    public void updatePatchReportDashboardStatus(int id, ActivePatchSummary activePatchSummary, Account account) {
        Set<Integer> dashboard = dashboards.computeIfAbsent(account.getName(), name -> new TreeSet<>());
        synchronized (dashboard) {
            if (activePatchSummary.isOnDashboard()) {
                dashboard.add(id);
            } else {
                dashboard.remove(id);
            }
        }
    }

    public List<Integer> getDashboardItems(Account account) {
        Set<Integer> dashboard = dashboards.getOrDefault(account.getName(), new TreeSet<>());
        synchronized (dashboard) {
            return new ArrayList<>(dashboard);
        }
    }

    public List<PatchVersion> getPatchVersions(int id, int siteId) {
        if (findTitle(id, siteId) == null) {
            return new ArrayList<>();
        }
        return HostData.DATA.patchVersions.getOrDefault(id, new ArrayList<>());
    }

    public PagedList<ActivePatchSummary> searchActivePatches(SearchActivePatchesParams params, int siteId) {
        return page(visibleTitles(siteId), params);
    }

    public PagedList<ActivePatchHistory> searchActivePatchHistory(SearchActivePatchHistoryParams params, int siteId) {
        List<Integer> titleIds = visibleTitles(siteId).stream().map(ActivePatchSummary::getId).collect(Collectors.toList());
        return page(HostData.DATA.patchHistory.stream().filter(event -> titleIds.contains(event.getPatchId())).collect(Collectors.toList()), params);
    }

    public synchronized void acceptDisclaimer(Account account) {
        disclaimerAcceptedBy.add(account.getName());
        HostData.DATA.patchDisclaimerAccepted = true;
    }

    /**
     * Patch reporting is on once its disclaimer has been accepted.
     */
    public boolean isPatchEnabled() {
        return HostData.DATA.patchDisclaimerAccepted;
    }

    private ActivePatchSummary findTitle(int id, int siteId) {
        return visibleTitles(siteId).stream().filter(title -> title.getId() == id).findFirst().orElse(null);
    }

    private List<ActivePatchSummary> visibleTitles(int siteId) {
        return HostData.DATA.patchTitles.stream().filter(title -> siteId == -1 || title.getSiteId() == siteId).collect(Collectors.toList());
    }

    private static <T> PagedList<T> page(List<T> all, SearchParams params) {
        List<Sort> sortBy = params.getOrderBy() == null ? new ArrayList<>() : params.getOrderBy().stream()
                .map(orderBy -> new Sort(orderBy.getField(), orderBy.getDirection() == Direction.DESC))
                .collect(Collectors.toList());
        return PagedList.page(all, params.getPageNumber(), params.getPageSize(), sortBy);
    }
}
