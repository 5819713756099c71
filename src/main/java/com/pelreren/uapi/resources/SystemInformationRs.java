/*
 * Answers a GET on /system/obj/info with a SystemInformationDto of feature flags, each read from
 * one injected service in a single pass. The BYOD flag is set only when an enrollment exists, and
 * the SSO login URI is filled in only after the SSO flag comes back true.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.Enrollment;
import com.pelreren.jss.core.service.CloudService;
import com.pelreren.jss.core.service.DeviceEnrollmentProgramInstanceService;
import com.pelreren.jss.core.service.EnrollmentService;
import com.pelreren.jss.core.service.PatchService;
import com.pelreren.jss.core.service.SsoService;
import com.pelreren.jss.core.service.UserMigrationService;
import com.pelreren.jss.core.service.VppAdminAccountService;
import com.pelreren.uapi.dto.SystemInformationDto;
import com.pelreren.uapi.security.Unsecured;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Not a controller: SystemRs.get serves this unsecured GET, and a second handler on the same path
 * stops the start with an ambiguous mapping.
 */
@RequestMapping("/system/obj/info")
@Lazy
public class SystemInformationRs
{
    @Autowired
    private VppAdminAccountService vppAdminAccountService;
    @Autowired
    private DeviceEnrollmentProgramInstanceService depInstanceService;
    @Autowired
    private UserMigrationService userMigrationService;
    @Autowired
    private EnrollmentService enrollmentService;
    @Autowired
    private CloudService cloudService;
    @Autowired
    private PatchService patchService;
    @Autowired
    private SsoService ssoService;

    @RequestMapping(method = RequestMethod.GET)
    @Unsecured
    public SystemInformationDto get()
    {
        Enrollment enrollment = enrollmentService.getEnrollment();
        SystemInformationDto dto = new SystemInformationDto();

        // With no enrollment record the BYOD setter is skipped, so that field keeps whatever
        // default the DTO gives it.
        if(enrollment != null)
        {
            // BYOD counts as enabled when either Android or iOS allows BYO enrollment; both false
            // gives false.
            dto.setByodEnabled(enrollment.isAndroidEnableBYOEnrollment() || enrollment.isIosEnableBYOEnrollment());
        }

        // Cloud deployments are reported as enabled whenever the instance is hosted.
        dto.setCloudDeploymentsEnabled(cloudService.isHosted());
        dto.setDepAccountEnabled(depInstanceService.isProgramConfigured());
        dto.setUserMigrationEnabled(userMigrationService.hasUserMigrationOccurred());
        dto.setVppTokenEnabled(vppAdminAccountService.isAdminAccountConfigured());
        dto.setPatchEnabled(patchService.isPatchEnabled());

        dto.setSsoSamlEnabled(ssoService.isSsoEnabledForJss());
        // Reads back the flag just stored, so the login URI is fetched only for SSO-enabled
        // systems and stays unset otherwise.
        if(dto.isSsoSamlEnabled())
        {
            dto.setSsoSamlLoginUri(ssoService.getUapiSamlLoginUri());
        }

        return dto;
    }

}
