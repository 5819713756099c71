/*
 * Runs AuthorizationDtoMapper.getDto in the WebConfig context on accounts from AccountService and
 * checks the account, group and site parts it produces. Each case passes every account group and
 * the NO_SITE site, so narrowing them to the account's own groups and sites is left to the mapper.
 * Fields are joined into strings or sets so that one assertion covers several of them.
 */
package com.pelreren.uapi.dto.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.dto.accounts.AccountDto;
import com.pelreren.uapi.dto.accounts.AccountGroupDto;
import com.pelreren.uapi.dto.accounts.AccountPreferencesDto;
import com.pelreren.uapi.dto.accounts.AuthorizationDto;
import com.pelreren.uapi.security.AuthenticationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;

/** AuthorizationDtoMapper.getDto for stand-in accounts. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class AuthorizationDtoMapperTest {

    /**
     * Site with id -1 named None; the admin case expects it among its sites as "-1 None".
     */
    private static final Site NO_SITE = new Site(-1, "None");

    @Autowired
    private AuthorizationDtoMapper mapper;
    @Autowired
    private AccountService accountService;

    @Test
    public void adminAuthorization() {
        Account admin = accountService.getUserByName("admin");
        AuthorizationDto dto = mapper.getDto(admin, accountService.getAccountGroups(), NO_SITE, AuthenticationType.JSS);

        AccountDto account = dto.getAccount();
        // Joins id, username, email, multi-site flag, access level and privilege set, so a single
        // mismatch prints the whole line.
        assertEquals("1 admin admin@example.com true FullAccess ADMINISTRATOR", account.getId() + " " + account.getUsername() + " "
                + account.getEmail() + " " + account.isMultiSiteAdmin() + " " + account.getAccessLevel() + " " + account.getPrivilegeSet());
        assertEquals(admin.getCurrentSiteID(), account.getCurrentSiteId());
        // The admin's privileges must come back under the single key -1, equal as a set to the
        // account's own list for that id.
        assertEquals(Collections.singletonMap(-1, new HashSet<>(admin.getPrivilegesBySiteID().get(-1))), account.getPrivilegesBySite());
        assertEquals("en MM/dd/yyyy Europe Europe/Berlin", preferences(account));
        assertTrue(account.getGroupIds().isEmpty());
        assertTrue(dto.getAccountGroups().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("1 Eau Claire", "2 Minneapolis", "-1 None")), sites(dto));
        assertEquals(AuthenticationType.JSS, dto.getAuthenticationType());
    }

    @Test
    public void siteAccountGetsOnlyItsGroupsAndSitesAndPreferenceFallbacks() {
        // Same inputs as the admin case but a site account: only site 1, privileges keyed by 1 and
        // group id 2 may remain.
        AuthorizationDto dto = mapper.getDto(accountService.getUserByName("siteadmin"), accountService.getAccountGroups(), NO_SITE, AuthenticationType.SAML);

        assertEquals(Collections.singleton("1 Eau Claire"), sites(dto));
        assertEquals(Collections.singleton(1), dto.getAccount().getPrivilegesBySite().keySet());
        assertEquals(Collections.singletonList(2), dto.getAccount().getGroupIds());
        assertEquals(1, dto.getAccountGroups().size());
        AccountGroupDto group = dto.getAccountGroups().get(0);
        // Expected group: SiteAccess level, ADMINISTRATOR set, site 1, one member with user id 4
        // and two privileges.
        assertEquals("SiteAccess ADMINISTRATOR 1 [4] 2", group.getAccessLevel() + " " + group.getPrivilegeSet() + " "
                + group.getSiteId() + " " + group.getMemberUserIds() + " " + group.getPrivileges().size());
        // The expected string starts with a space and ends in null, so the language is empty and
        // the timezone null, with date format and region filled.
        assertEquals(" dd/MM/yyyy America null", preferences(dto.getAccount()));
        assertEquals(AuthenticationType.SAML, dto.getAuthenticationType());
    }

    @Test
    public void unknownAccessLevelOrPrivilegeSetIsRejected() {
        // Each pass builds a fresh account, sets one raw name field to Superuser and expects
        // getDto to throw IllegalArgumentException instead of mapping it.
        for (String field : Arrays.asList("accessLevelName", "privilegeLevelName")) {
            Account account = accountService.buildAccountFromGroups("h6-user", Collections.singletonList(1));
            ReflectionTestUtils.setField(account, field, "Superuser");
            try {
                mapper.getDto(account, accountService.getAccountGroups(), NO_SITE, AuthenticationType.SAML);
                fail(field + " Superuser accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    private static String preferences(AccountDto account) {
        AccountPreferencesDto preferences = account.getPreferences();
        return preferences.getLanguage() + " " + preferences.getDateFormat() + " " + preferences.getRegion() + " " + preferences.getTimezone();
    }

    private static Set<String> sites(AuthorizationDto dto) {
        // Sets of "id name" strings, so the order in which the mapper lists sites does not matter.
        return dto.getSites().stream().map(site -> site.getId() + " " + site.getName()).collect(Collectors.toSet());
    }
}
