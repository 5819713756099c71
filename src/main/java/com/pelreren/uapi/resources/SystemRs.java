/*
 * Serves two routes under /system that need no login: one reports which optional features are set
 * up, and one performs first-time setup. The info route queries each injected service in turn and
 * copies the boolean or URI it returns onto a SystemInformationDto. The initialize route unpacks
 * the request DTO field by field and hands those values, plus the request's locale and remote
 * address, to InitializeSystemService.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.enrollment.Enrollment;
import com.pelreren.jss.core.service.CloudService;
import com.pelreren.jss.core.service.DeviceEnrollmentProgramInstanceService;
import com.pelreren.jss.core.service.EnrollmentService;
import com.pelreren.jss.core.service.InitializeSystemService;
import com.pelreren.jss.core.service.PatchService;
import com.pelreren.jss.core.service.SsoService;
import com.pelreren.jss.core.service.UserMigrationService;
import com.pelreren.jss.core.service.VppAdminAccountService;
import com.pelreren.uapi.dto.SystemInformationDto;
import com.pelreren.uapi.dto.SystemInitializeDto;
import com.pelreren.uapi.security.Unsecured;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system")
@Lazy
public class SystemRs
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

    @Autowired
    private InitializeSystemService initializeSystemService;

    @RequestMapping(method = RequestMethod.GET, path = "/obj/info")
    @Unsecured
    public SystemInformationDto get()
    {
        // The enrollment may be null, in which case the BYOD flag keeps whatever value a new
        // SystemInformationDto starts with.
        Enrollment enrollment = enrollmentService.getEnrollment();

        SystemInformationDto systemInformation = new SystemInformationDto();
        if (enrollment != null)
        {
            // BYOD counts as enabled when either the Android or the iOS flag is set; only when
            // both are false is it reported false.
            systemInformation.setByodEnabled(enrollment.getIsAndroidEnableBYOEnrollment() || enrollment.getIsIosEnableBYOEnrollment());
        }
        systemInformation.setCloudDeploymentsEnabled(this.cloudService.isHosted());
        systemInformation.setDepAccountEnabled(depInstanceService.isProgramConfigured());
        systemInformation.setUserMigrationEnabled(userMigrationService.hasUserMigrationOccurred());
        systemInformation.setVppTokenEnabled(vppAdminAccountService.isAdminAccountConfigured());
        systemInformation.setPatchEnabled(patchService.isPatchEnabled());
        systemInformation.setSsoSamlEnabled(ssoService.isSsoEnabledForJss());
        // The login URI is fetched only when SSO is on, so with SSO off the URI field is never
        // set.
        if (systemInformation.isSsoSamlEnabled())
        {
            systemInformation.setSsoSamlLoginUri(ssoService.getUapiSamlLoginUri());
        }
        return systemInformation;
    }

    /**
     * The path has no leading slash; Spring joins it with the class-level /system mapping to form
     * /system/initialize.
     */
    @RequestMapping(method = RequestMethod.POST, path = "initialize")
    @Unsecured
    public void initialize(@RequestBody SystemInitializeDto systemInitializeDto, HttpServletRequest request) throws Exception
    {
        // Argument order must match the service signature: activation code, institution name,
        // username, password, email, locale, URL, EULA flag, then remote address; swapping two
        // String arguments would still compile. Any exception from the service propagates, since
        // the method declares throws Exception.
        initializeSystemService.initialize(systemInitializeDto.getActivationCode(),
                                           systemInitializeDto.getInstitutionName(),
                                           systemInitializeDto.getUsername(),
                                           systemInitializeDto.getPassword(),
                                           systemInitializeDto.getEmail(),
                                           request.getLocale(),
                                           systemInitializeDto.getJssUrl(),
                                           systemInitializeDto.isEulaAccepted(),
                                           request.getRemoteAddr());
    }
}
