/*
 * Carries an enrollment configuration to and from JSON clients as a mutable bean. Either the
 * all-arguments constructor fills every field at once, or the no-argument constructor keeps the
 * field defaults and setters fill the rest. Every accessor reads or writes one field, except the
 * management password. Incoming JSON still reaches setManagementPassword, but outgoing JSON takes
 * that property from emptyPassword. Collections and the certificate identity are stored by
 * reference, so the caller and this DTO share them.
 */
package com.pelreren.uapi.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelreren.jss.core.objects.enrollment.DeveloperCertificateIdentity;
import com.pelreren.jss.core.objects.enrollment.Enrollment;
import com.pelreren.jss.core.objects.enrollment.EnrollmentAccessGroup;
import com.pelreren.jss.core.objects.enrollment.EnrollmentProcessText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnrollmentDto 
{
    /**
     * Both credentials start as empty strings, not null, so a bean built through the no-argument
     * constructor hands out null only if a setter or the full constructor stores it.
     */
    private String managementUsername = "";
    private String managementPassword = "";
    /**
     * STATIC is the default only when the no-argument constructor runs; the full constructor
     * stores whatever is passed, including null.
     */
    private Enrollment.ManagementAccountPasswordType passwordType = Enrollment.ManagementAccountPasswordType.STATIC;
    private boolean isEnableSSH = false;
    private boolean isEnsureSSHRunning = false;
    private boolean isCreateManagementAccount = false;
    private boolean isHideManagementAccount = false;
    private boolean isSingleProfile = false;
    private boolean isRestrictRenrollment = false;
    private boolean isOsxEnableEnterpriseEnrollment = false;
    /**
     * Stays zero unless set; nothing here checks that the length is positive or bounded.
     */
    private int randomPasswordLength;
    
    private boolean isLaunchSelfService = false;
    private boolean isSigningEnabled = false;
    private boolean isFlushPolicyHistoryEnabled = false;
    private boolean isFlushLocationInformationEnabled = false;
    /**
     * Like every initializer above, this default is overwritten by the full constructor even when
     * the caller passes null.
     */
    private Enrollment.FlushMDMQueue flushMDMCommandsOnReEnroll = Enrollment.FlushMDMQueue.DELETE_EVERYTHING_EXCEPT_ACKNOWLEDGED;

    private boolean isIosEnableEnterpriseEnrollment = false;
    private boolean isIosEnableBYOEnrollment = false;
    private boolean isAndroidEnableBYOEnrollment = false;
    
    /**
     * Starts empty so a bean made through the no-argument constructor can be iterated at once. The
     * full constructor and the setter replace it with the caller's set as given, which may be
     * null.
     */
    private Set<EnrollmentProcessText> enrollmentProcessTextByLanguageCode = new HashSet<EnrollmentProcessText>();
    private List<EnrollmentAccessGroup> accessGroups = new ArrayList<EnrollmentAccessGroup>();
    
    /**
     * The numeric id and the identity object are held side by side and set independently. Nothing
     * here keeps them matching, so code that changes one must update the other itself.
     */
    private int developerCertificateIdentityID;
    private DeveloperCertificateIdentity developerCertificateIdentity;
    
    /**
     * Used for deserialization; it keeps every field initializer, whereas the full constructor
     * overwrites them all.
     */
    public EnrollmentDto(){}

    /**
     * Parameter order does not follow field order. accessGroups comes before
     * enrollmentProcessTextByLanguageCode, and androidEnableBYOEnrollment, the identity and then
     * its id come last, so positional callers must match this signature exactly.
     */
    public EnrollmentDto(String managementUsername, String managementPassword, Enrollment.ManagementAccountPasswordType passwordType,
			boolean enableSsh, boolean ensureSSHRunning, boolean createManagementAccount, boolean hideManagementAccount,
			boolean singleProfile,boolean restrictRenrollment, boolean osxEnableEnterpriseEnrollment, int randomPasswordLength, boolean launchSelfService,
			boolean signingEnabled, boolean flushPolicyHistoryEnabled, boolean flushLocationInformationEnabled,
			Enrollment.FlushMDMQueue flushMDMCommandsOnReEnroll, boolean iosEnableEnterpriseEnrollment, boolean iosEnableBYOEnrollment,
			List<EnrollmentAccessGroup> accessGroups, Set<EnrollmentProcessText> enrollmentProcessTextByLanguageCode,
			boolean androidEnableBYOEnrollment, DeveloperCertificateIdentity developerCertificateIdentity, int developerCertificateIdentityID) {
		this.managementUsername = managementUsername;
		this.managementPassword = managementPassword;
		this.passwordType = passwordType;
		this.isEnableSSH = enableSsh;
		this.isEnsureSSHRunning = ensureSSHRunning;
		this.isCreateManagementAccount = createManagementAccount;
		this.isHideManagementAccount = hideManagementAccount;
		this.isSingleProfile = singleProfile;
		this.isRestrictRenrollment = restrictRenrollment;
		this.isOsxEnableEnterpriseEnrollment = osxEnableEnterpriseEnrollment;
		this.randomPasswordLength = randomPasswordLength;
		this.isLaunchSelfService = launchSelfService;
		this.isSigningEnabled = signingEnabled;
		this.isFlushPolicyHistoryEnabled = flushPolicyHistoryEnabled;
		this.isFlushLocationInformationEnabled = flushLocationInformationEnabled;
		this.flushMDMCommandsOnReEnroll = flushMDMCommandsOnReEnroll;
		this.isIosEnableEnterpriseEnrollment = iosEnableEnterpriseEnrollment;
		this.isIosEnableBYOEnrollment = iosEnableBYOEnrollment;
		// The list is kept as passed, so a null argument replaces the empty default with null.
		this.accessGroups = accessGroups;
		this.enrollmentProcessTextByLanguageCode = enrollmentProcessTextByLanguageCode;
		this.isAndroidEnableBYOEnrollment = androidEnableBYOEnrollment;
		this.developerCertificateIdentity = developerCertificateIdentity;
		this.developerCertificateIdentityID = developerCertificateIdentityID;
	}
    
	public int getDeveloperCertificateIdentityID()
	{
		return developerCertificateIdentityID;
	}

	public void setDeveloperCertificateIdentityID( int developerCertificateIdentityID )
	{
		this.developerCertificateIdentityID = developerCertificateIdentityID;
	}

	public Enrollment.ManagementAccountPasswordType getPasswordType()
	{
		return passwordType;
	}

	public void setPasswordType( Enrollment.ManagementAccountPasswordType passwordType )
	{
		this.passwordType = passwordType;
	}

	/**
	 * Returns the live set rather than a copy, so changes the caller makes show up in this DTO.
	 */
	public Set<EnrollmentProcessText> getEnrollmentProcessTextByLanguageCode()
	{
		return enrollmentProcessTextByLanguageCode;
	}

	public void setEnrollmentProcessTextByLanguageCode( Set<EnrollmentProcessText> enrollmentProcessTextByLanguageCode )
	{
		this.enrollmentProcessTextByLanguageCode = enrollmentProcessTextByLanguageCode;
	}

	public Enrollment.FlushMDMQueue getFlushMDMCommandsOnReEnroll()
	{
		return flushMDMCommandsOnReEnroll;
	}

	public void setFlushMDMCommandsOnReEnroll( Enrollment.FlushMDMQueue flushMDMCommandsOnReEnroll )
	{
		this.flushMDMCommandsOnReEnroll = flushMDMCommandsOnReEnroll;
	}

	/**
	 * Returns the live list; adding or removing groups through it changes this DTO.
	 */
	public List<EnrollmentAccessGroup> getAccessGroups()
	{
		return accessGroups;
	}

	public void setAccessGroups( List<EnrollmentAccessGroup> accessGroups )
	{
		this.accessGroups = accessGroups;
	}

	public DeveloperCertificateIdentity getDeveloperCertificateIdentity()
	{
		return developerCertificateIdentity;
	}

	public void setDeveloperCertificateIdentity( DeveloperCertificateIdentity developerCertificateIdentity )
	{
		this.developerCertificateIdentity = developerCertificateIdentity;
	}

	public boolean isAndroidEnableBYOEnrollment()
	{
		return isAndroidEnableBYOEnrollment;
	}

	public void setAndroidEnableBYOEnrollment( boolean isAndroidEnableBYOEnrollment )
	{
		this.isAndroidEnableBYOEnrollment = isAndroidEnableBYOEnrollment;
	}

	public String getManagementUsername()
	{
		return managementUsername;
	}

	public void setManagementUsername( String managementUsername )
	{
		this.managementUsername = managementUsername;
	}

	/**
	 * Gives the stored password to server-side code. JSON output does not use this getter, because
	 * emptyPassword claims the same property name.
	 */
	public String getManagementPassword()
	{
		return managementPassword;
	}
	
	/**
	 * Jackson keeps only explicitly annotated accessors when a property has both kinds, so this
	 * method wins over the implicit getManagementPassword. Every serialized DTO therefore shows
	 * managementPassword as an empty string, while the real value stays in the field.
	 */
	@JsonProperty( "managementPassword" )
	public String emptyPassword()
	{
		return "";
	}

	/**
	 * Deserialization writes the password through here. JSON carrying managementPassword as an
	 * empty string, as serialized output does, stores an empty string.
	 */
	public void setManagementPassword( String managementPassword )
	{
		this.managementPassword = managementPassword;
	}

	public boolean isEnableSSH()
	{
		return isEnableSSH;
	}

	/**
	 * The field keeps its is prefix, but the accessor pair isEnableSSH and setEnableSSH gives bean
	 * tools the property name enableSSH.
	 */
	public void setEnableSSH( boolean enableSSH )
	{
		isEnableSSH = enableSSH;
	}

	public boolean isHideManagementAccount()
	{
		return isHideManagementAccount;
	}

	public void setHideManagementAccount( boolean hideManagementAccount )
	{
		isHideManagementAccount = hideManagementAccount;
	}

	public boolean isCreateManagementAccount()
	{
		return isCreateManagementAccount;
	}

	public void setCreateManagementAccount( boolean createManagementAccount )
	{
		isCreateManagementAccount = createManagementAccount;
	}

	public boolean isSingleProfile()
	{
		return isSingleProfile;
	}

	public void setSingleProfile( boolean singleProfile )
	{
		isSingleProfile = singleProfile;
	}

	public boolean isRestrictRenrollment()
	{
		return isRestrictRenrollment;
	}

	public void setRestrictRenrollment( boolean restrictRenrollment )
	{
		isRestrictRenrollment = restrictRenrollment;
	}

	public boolean isOsxEnableEnterpriseEnrollment()
	{
		return isOsxEnableEnterpriseEnrollment;
	}

	public void setOsxEnableEnterpriseEnrollment( boolean osxEnableEnterpriseEnrollment )
	{
		isOsxEnableEnterpriseEnrollment = osxEnableEnterpriseEnrollment;
	}

	public int getRandomPasswordLength()
	{
		return randomPasswordLength;
	}

	/**
	 * Stored without validation; zero or a negative value passes through unchanged.
	 */
	public void setRandomPasswordLength( int randomPasswordLength )
	{
		this.randomPasswordLength = randomPasswordLength;
	}

	public boolean isSigningEnabled()
	{
		return isSigningEnabled;
	}

	public void setSigningEnabled( boolean signingEnabled )
	{
		isSigningEnabled = signingEnabled;
	}

	public boolean isLaunchSelfService()
	{
		return isLaunchSelfService;
	}

	public void setLaunchSelfService( boolean launchSelfService )
	{
		isLaunchSelfService = launchSelfService;
	}

	public boolean isFlushPolicyHistoryEnabled()
	{
		return isFlushPolicyHistoryEnabled;
	}

	public void setFlushPolicyHistoryEnabled( boolean flushPolicyHistoryEnabled )
	{
		isFlushPolicyHistoryEnabled = flushPolicyHistoryEnabled;
	}

	public boolean isFlushLocationInformationEnabled()
	{
		return isFlushLocationInformationEnabled;
	}

	public void setFlushLocationInformationEnabled( boolean flushLocationInformationEnabled )
	{
		isFlushLocationInformationEnabled = flushLocationInformationEnabled;
	}

	/**
	 * Held apart from isOsxEnableEnterpriseEnrollment and the BYO flags; setting one enrollment
	 * flag changes no other.
	 */
	public boolean isIosEnableEnterpriseEnrollment()
	{
		return isIosEnableEnterpriseEnrollment;
	}

	public void setIosEnableEnterpriseEnrollment( boolean iosEnableEnterpriseEnrollment )
	{
		isIosEnableEnterpriseEnrollment = iosEnableEnterpriseEnrollment;
	}

	public boolean isIosEnableBYOEnrollment()
	{
		return isIosEnableBYOEnrollment;
	}

	public void setIosEnableBYOEnrollment( boolean iosEnableBYOEnrollment )
	{
		isIosEnableBYOEnrollment = iosEnableBYOEnrollment;
	}

	public boolean isEnsureSSHRunning()
	{
		return isEnsureSSHRunning;
	}

	/**
	 * Stored independently of isEnableSSH; nothing here requires SSH to be enabled when this flag
	 * is true.
	 */
	public void setEnsureSSHRunning( boolean ensureSSHRunning )
	{
		isEnsureSSHRunning = ensureSSHRunning;
	}

}
