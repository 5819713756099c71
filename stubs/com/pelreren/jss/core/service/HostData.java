/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.AccountGroup;
import com.pelreren.jss.core.objects.Building;
import com.pelreren.jss.core.objects.Department;
import com.pelreren.jss.core.objects.SamlTokenUser;
import com.pelreren.jss.core.objects.SelfService;
import com.pelreren.jss.core.objects.Site;
import com.pelreren.jss.core.objects.enrollment.Enrollment;
import com.pelreren.jss.core.objects.patch.ActivePatchHistory;
import com.pelreren.jss.core.objects.patch.ActivePatchSummary;
import com.pelreren.jss.core.objects.patch.PatchVersion;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

/**
 * The host's data, read once from host-data.json on the class path, or from the file that the
 * system property host.data names. Changes stay in memory.
 */
final class HostData {
    static final HostData DATA = load();

    List<Site> sites;
    List<Account> accounts;
    List<AccountGroup> accountGroups;
    List<Building> buildings;
    List<Department> departments;
    List<ActivePatchSummary> patchTitles;
    Map<Integer, List<PatchVersion>> patchVersions;
    List<ActivePatchHistory> patchHistory;
    Enrollment enrollment;
    boolean hosted;
    boolean depProgramConfigured;
    boolean userMigrationOccurred;
    boolean vppAdminAccountConfigured;
    boolean ssoEnabled;
    String samlLoginUri;
    boolean patchDisclaimerAccepted;
    SelfService selfService;
    // device UUID -> Base64 of its X.509 RSA public key
    Map<String, String> deviceKeys;
    Map<String, SamlTokenUser> samlTokens;

    private static HostData load() {
        String location = System.getProperty("host.data");
        try (InputStream in = location == null ? HostData.class.getResourceAsStream("/host-data.json") : new FileInputStream(location)) {
            return new ObjectMapper()
                    .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
                    .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
                    .readValue(in, HostData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
