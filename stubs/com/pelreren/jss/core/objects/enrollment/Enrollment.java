/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects.enrollment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The enrollment settings. The accessor names are the host's own, irregular as they are.
 */
public class Enrollment {

    public enum ManagementAccountPasswordType {
        STATIC,
        RANDOM
    }

    public enum FlushMDMQueue {
        DELETE_NOTHING,
        DELETE_EVERYTHING_EXCEPT_ACKNOWLEDGED
    }

    private String managementUsername;
    private String managementPassword;
    private ManagementAccountPasswordType passwordType = ManagementAccountPasswordType.STATIC;
    private boolean isEnableSSH;
    private boolean isEnsureSSHRunning;
    private boolean isCreateManagementAccount;
    private boolean isHideManagementAccount;
    private boolean isSingleProfile;
    private boolean isRestrictRenrollment;
    private boolean isOsxEnableEnterpriseEnrollment;
    private int randomPasswordLength;
    private boolean isLaunchSelfService;
    private boolean isSigningEnabled;
    private boolean isFlushPolicyHistoryEnabled;
    private boolean isFlushLocationInformationEnabled;
    private FlushMDMQueue flushMDMCommandsOnReEnroll = FlushMDMQueue.DELETE_EVERYTHING_EXCEPT_ACKNOWLEDGED;
    private boolean isIosEnableEnterpriseEnrollment;
    private boolean isIosEnableBYOEnrollment;
    private List<EnrollmentAccessGroup> accessGroups = new ArrayList<>();
    private Set<EnrollmentProcessText> enrollmentProcessTextByLanguageCode = new HashSet<>();
    private boolean isAndroidEnableBYOEnrollment;
    private DeveloperCertificateIdentity developerCertificateIdentity;
    private int developerCertificateIdentityID;

    public String getManagementUsername() {
        return managementUsername;
    }

    public void setManagementUsername(String managementUsername) {
        this.managementUsername = managementUsername;
    }

    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    public ManagementAccountPasswordType getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(ManagementAccountPasswordType passwordType) {
        this.passwordType = passwordType;
    }

    public boolean getIsEnableSSH() {
        return isEnableSSH;
    }

    public void setIsEnableSSH(boolean isEnableSSH) {
        this.isEnableSSH = isEnableSSH;
    }

    public boolean getisEnsureSSHRunning() {
        return isEnsureSSHRunning;
    }

    public void setIsEnsureSSHRunning(boolean isEnsureSSHRunning) {
        this.isEnsureSSHRunning = isEnsureSSHRunning;
    }

    public boolean getIsCreateManagementAccount() {
        return isCreateManagementAccount;
    }

    public void setIsCreateManagementAccount(boolean isCreateManagementAccount) {
        this.isCreateManagementAccount = isCreateManagementAccount;
    }

    public boolean getIsHideManagementAccount() {
        return isHideManagementAccount;
    }

    public void setIsHideManagementAccount(boolean isHideManagementAccount) {
        this.isHideManagementAccount = isHideManagementAccount;
    }

    public boolean getisSingleProfile() {
        return isSingleProfile;
    }

    public void setIsSingleProfile(boolean isSingleProfile) {
        this.isSingleProfile = isSingleProfile;
    }

    public boolean getisRestrictRenrollment() {
        return isRestrictRenrollment;
    }

    public void setIsRestrictRenrollment(boolean isRestrictRenrollment) {
        this.isRestrictRenrollment = isRestrictRenrollment;
    }

    public boolean getisOsxEnableEnterpriseEnrollment() {
        return isOsxEnableEnterpriseEnrollment;
    }

    public void setIsOsxEnableEnterpriseEnrollment(boolean isOsxEnableEnterpriseEnrollment) {
        this.isOsxEnableEnterpriseEnrollment = isOsxEnableEnterpriseEnrollment;
    }

    public int getRandomPasswordLength() {
        return randomPasswordLength;
    }

    public void setRandomPasswordLength(int randomPasswordLength) {
        this.randomPasswordLength = randomPasswordLength;
    }

    public boolean getisLaunchSelfService() {
        return isLaunchSelfService;
    }

    public void setIsLaunchSelfService(boolean isLaunchSelfService) {
        this.isLaunchSelfService = isLaunchSelfService;
    }

    public boolean getisSigningEnabled() {
        return isSigningEnabled;
    }

    public void setIsSigningEnabled(boolean isSigningEnabled) {
        this.isSigningEnabled = isSigningEnabled;
    }

    public boolean getisFlushPolicyHistoryEnabled() {
        return isFlushPolicyHistoryEnabled;
    }

    public void setIsFlushPolicyHistoryEnabled(boolean isFlushPolicyHistoryEnabled) {
        this.isFlushPolicyHistoryEnabled = isFlushPolicyHistoryEnabled;
    }

    public boolean getisFlushLocationInformationEnabled() {
        return isFlushLocationInformationEnabled;
    }

    public void setIsFlushLocationInformationEnabled(boolean isFlushLocationInformationEnabled) {
        this.isFlushLocationInformationEnabled = isFlushLocationInformationEnabled;
    }

    public FlushMDMQueue getFlushMDMCommandsOnReEnroll() {
        return flushMDMCommandsOnReEnroll;
    }

    public void setFlushMDMCommandsOnReEnroll(FlushMDMQueue flushMDMCommandsOnReEnroll) {
        this.flushMDMCommandsOnReEnroll = flushMDMCommandsOnReEnroll;
    }

    public boolean getisIosEnableEnterpriseEnrollment() {
        return isIosEnableEnterpriseEnrollment;
    }

    public void setIsIosEnableEnterpriseEnrollment(boolean isIosEnableEnterpriseEnrollment) {
        this.isIosEnableEnterpriseEnrollment = isIosEnableEnterpriseEnrollment;
    }

    public boolean getIsIosEnableBYOEnrollment() {
        return isIosEnableBYOEnrollment;
    }

    public void setIsIosEnableBYOEnrollment(boolean isIosEnableBYOEnrollment) {
        this.isIosEnableBYOEnrollment = isIosEnableBYOEnrollment;
    }

    public List<EnrollmentAccessGroup> getAccessGroups() {
        return accessGroups;
    }

    public void setAccessGroups(List<EnrollmentAccessGroup> accessGroups) {
        this.accessGroups = accessGroups;
    }

    public Set<EnrollmentProcessText> getEnrollmentProcessTextByLanguageCode() {
        return enrollmentProcessTextByLanguageCode;
    }

    public void setEnrollmentProcessTextByLanguageCode(Set<EnrollmentProcessText> enrollmentProcessTextByLanguageCode) {
        this.enrollmentProcessTextByLanguageCode = enrollmentProcessTextByLanguageCode;
    }

    public boolean getIsAndroidEnableBYOEnrollment() {
        return isAndroidEnableBYOEnrollment;
    }

    public void setAndroidEnableBYOEnrollment(boolean isAndroidEnableBYOEnrollment) {
        this.isAndroidEnableBYOEnrollment = isAndroidEnableBYOEnrollment;
    }

    public DeveloperCertificateIdentity getDeveloperCertificateIdentity() {
        return developerCertificateIdentity;
    }

    public void setDeveloperCertificateIdentity(DeveloperCertificateIdentity developerCertificateIdentity) {
        this.developerCertificateIdentity = developerCertificateIdentity;
    }

    public int getDeveloperCertificateIdentityID() {
        return developerCertificateIdentityID;
    }

    public void setDeveloperCertificateIdentityID(int developerCertificateIdentityID) {
        this.developerCertificateIdentityID = developerCertificateIdentityID;
    }
}
