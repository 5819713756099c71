/*
 * Reports which optional features are on, plus a SAML login URI, as a mutable bean. It has no
 * constructor but the implicit one, so every flag reads false and the URI reads null until a
 * setter runs.
 */
package com.pelreren.uapi.dto;

public class SystemInformationDto
{
    private boolean vppTokenEnabled;
    private boolean depAccountEnabled;
    private boolean userMigrationEnabled;
    private boolean cloudDeploymentsEnabled;
    private boolean byodEnabled;
    private boolean patchEnabled;
    private boolean ssoSamlEnabled;
    private String ssoSamlLoginUri;

	/**
	 * These boolean getters use the get prefix, which bean tools such as Jackson still map to
	 * properties named after the field, like vppTokenEnabled.
	 */
	public boolean getVppTokenEnabled()
	{
		return vppTokenEnabled;
	}
	
	public void setVppTokenEnabled( boolean vppTokenEnabled )
	{
		this.vppTokenEnabled = vppTokenEnabled;
	}

	public boolean getDepAccountEnabled()
	{
		return depAccountEnabled;
	}

	public void setDepAccountEnabled( boolean depAccountEnabled )
	{
		this.depAccountEnabled = depAccountEnabled;
	}

	public boolean getUserMigrationEnabled()
	{
		return userMigrationEnabled;
	}

	public void setUserMigrationEnabled( boolean userMigrationEnabled )
	{
		this.userMigrationEnabled = userMigrationEnabled;
	}

	public boolean getCloudDeploymentsEnabled()
	{
		return cloudDeploymentsEnabled;
	}

	public void setCloudDeploymentsEnabled( boolean cloudDeploymentsEnabled )
	{
		this.cloudDeploymentsEnabled = cloudDeploymentsEnabled;
	}

	public boolean getByodEnabled()
	{
		return byodEnabled;
	}

	public void setByodEnabled( boolean byodEnabled )
	{
		this.byodEnabled = byodEnabled;
	}

	public boolean getPatchEnabled()
	{
		return patchEnabled;
	}

	public void setPatchEnabled( boolean patchEnabled )
	{
		this.patchEnabled = patchEnabled;
	}

	public String getSsoSamlLoginUri()
	{
		return ssoSamlLoginUri;
	}

	/**
	 * Stored as given. Nothing ties it to ssoSamlEnabled, so the URI may be null while the flag is
	 * true.
	 */
	public void setSsoSamlLoginUri( String ssoSamlLoginUri )
	{
		this.ssoSamlLoginUri = ssoSamlLoginUri;
	}

	/**
	 * Unlike the other flags this one uses the is prefix; the property name stays ssoSamlEnabled
	 * either way.
	 */
	public boolean isSsoSamlEnabled()
	{
		return ssoSamlEnabled;
	}

	public void setSsoSamlEnabled( boolean ssoSamlEnabled )
	{
		this.ssoSamlEnabled = ssoSamlEnabled;
	}
}
