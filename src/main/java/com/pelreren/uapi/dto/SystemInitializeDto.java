/*
 * Holds the fields of a first set-up request: activation code, institution name, a username,
 * password and email, a jssUrl and whether the EULA was accepted. It has only the default
 * constructor and a getter and setter per field, so a serializer fills it through the setters.
 */
package com.pelreren.uapi.dto;

/**
 * <p>
 * Serialization object for the first set-up of the system.
 * </p>
 */
public class SystemInitializeDto
{
	private String activationCode;
	private String institutionName;
	private String username;
	private String password;
	private String email;
	private String jssUrl;
	/**
	 * Primitive, so a DTO whose setter is never called reads false rather than null; the string
	 * fields start null.
	 */
	private boolean eulaAccepted;

	public String getActivationCode()
	{
		return activationCode;
	}

	public void setActivationCode( String activationCode )
	{
		this.activationCode = activationCode;
	}

	public String getInstitutionName()
	{
		return institutionName;
	}

	public void setInstitutionName( String institutionName )
	{
		this.institutionName = institutionName;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername( String username )
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword( String password )
	{
		this.password = password;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail( String email )
	{
		this.email = email;
	}

	public String getJssUrl()
	{
		return jssUrl;
	}

	public void setJssUrl( String jssUrl )
	{
		this.jssUrl = jssUrl;
	}

	public boolean isEulaAccepted()
	{
		return eulaAccepted;
	}

	public void setEulaAccepted( boolean eulaAccepted )
	{
		this.eulaAccepted = eulaAccepted;
	}
}
