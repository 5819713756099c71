/*
 * Copies enrollment settings field by field between the core Enrollment and its DTO. The settings
 * cover the management account name, password and password type, SSH and management-account flags,
 * platform enrollment options, flush options, access groups, per-language process text and the
 * developer certificate identity. Neither direction validates or converts any value; each one
 * moves from a getter to the matching setter. The two methods must therefore be kept in step
 * whenever a setting is added.
 */
package com.pelreren.uapi.dto.mappers;

import com.pelreren.jss.core.objects.enrollment.Enrollment;
import com.pelreren.uapi.dto.EnrollmentDto;

import org.springframework.stereotype.Component;

@Component
public class EnrollmentDtoMapper extends DtoMapper<Enrollment, EnrollmentDto> {
    /**
     * Starts from a new Enrollment, so any field not set below keeps that object's initial value.
     */
    @Override
    public Enrollment toObject(EnrollmentDto dto) {
        Enrollment enrollment = new Enrollment();
        enrollment.setManagementUsername(dto.getManagementUsername());
        enrollment.setManagementPassword(dto.getManagementPassword());
        enrollment.setPasswordType(dto.getPasswordType());
        enrollment.setIsEnableSSH(dto.isEnableSSH());
        enrollment.setIsEnsureSSHRunning(dto.isEnsureSSHRunning());
        enrollment.setIsCreateManagementAccount(dto.isCreateManagementAccount());
        enrollment.setIsHideManagementAccount(dto.isHideManagementAccount());
        enrollment.setIsSingleProfile(dto.isSingleProfile());
        enrollment.setIsRestrictRenrollment(dto.isRestrictRenrollment());
        enrollment.setIsOsxEnableEnterpriseEnrollment(dto.isOsxEnableEnterpriseEnrollment());
        // The random password length is copied without any range check in this mapper.
        enrollment.setRandomPasswordLength(dto.getRandomPasswordLength());
        enrollment.setIsLaunchSelfService(dto.isLaunchSelfService());
        enrollment.setIsSigningEnabled(dto.isSigningEnabled());
        enrollment.setIsFlushPolicyHistoryEnabled(dto.isFlushPolicyHistoryEnabled());
        enrollment.setIsFlushLocationInformationEnabled(dto.isFlushLocationInformationEnabled());
        enrollment.setFlushMDMCommandsOnReEnroll(dto.getFlushMDMCommandsOnReEnroll());
        enrollment.setIsIosEnableEnterpriseEnrollment(dto.isIosEnableEnterpriseEnrollment());
        enrollment.setIsIosEnableBYOEnrollment(dto.isIosEnableBYOEnrollment());
        enrollment.setAccessGroups(dto.getAccessGroups());
        enrollment.setEnrollmentProcessTextByLanguageCode(dto.getEnrollmentProcessTextByLanguageCode());
        enrollment.setAndroidEnableBYOEnrollment(dto.isAndroidEnableBYOEnrollment());
        // Both the certificate identity and its ID are copied, so they agree only as far as they
        // agreed in the DTO.
        enrollment.setDeveloperCertificateIdentity(dto.getDeveloperCertificateIdentity());
        enrollment.setDeveloperCertificateIdentityID(dto.getDeveloperCertificateIdentityID());
        return enrollment;
    }

    /**
     * Mirrors toObject in the same field order. A new enrollment setting must be added to both
     * methods to survive a round trip.
     */
    @Override
    public EnrollmentDto toDto(Enrollment object) {
        EnrollmentDto enrollmentDto = new EnrollmentDto();
        enrollmentDto.setManagementUsername(object.getManagementUsername());
        // The management password goes into the outgoing DTO unchanged, just as toObject takes it
        // in.
        enrollmentDto.setManagementPassword(object.getManagementPassword());
        enrollmentDto.setPasswordType(object.getPasswordType());
        enrollmentDto.setEnableSSH(object.getIsEnableSSH());
        enrollmentDto.setEnsureSSHRunning(object.getisEnsureSSHRunning());
        enrollmentDto.setCreateManagementAccount(object.getIsCreateManagementAccount());
        enrollmentDto.setHideManagementAccount(object.getIsHideManagementAccount());
        enrollmentDto.setSingleProfile(object.getisSingleProfile());
        enrollmentDto.setRestrictRenrollment(object.getisRestrictRenrollment());
        enrollmentDto.setOsxEnableEnterpriseEnrollment(object.getisOsxEnableEnterpriseEnrollment());
        enrollmentDto.setRandomPasswordLength(object.getRandomPasswordLength());
        enrollmentDto.setLaunchSelfService(object.getisLaunchSelfService());
        enrollmentDto.setSigningEnabled(object.getisSigningEnabled());
        enrollmentDto.setFlushPolicyHistoryEnabled(object.getisFlushPolicyHistoryEnabled());
        enrollmentDto.setFlushLocationInformationEnabled(object.getisFlushLocationInformationEnabled());
        enrollmentDto.setFlushMDMCommandsOnReEnroll(object.getFlushMDMCommandsOnReEnroll());
        enrollmentDto.setIosEnableEnterpriseEnrollment(object.getisIosEnableEnterpriseEnrollment());
        enrollmentDto.setIosEnableBYOEnrollment(object.getIsIosEnableBYOEnrollment());
        enrollmentDto.setAccessGroups(object.getAccessGroups());
        enrollmentDto.setEnrollmentProcessTextByLanguageCode(object.getEnrollmentProcessTextByLanguageCode());
        enrollmentDto.setAndroidEnableBYOEnrollment(object.getIsAndroidEnableBYOEnrollment());
        enrollmentDto.setDeveloperCertificateIdentity(object.getDeveloperCertificateIdentity());
        enrollmentDto.setDeveloperCertificateIdentityID(object.getDeveloperCertificateIdentityID());
        return enrollmentDto;
    }
}
