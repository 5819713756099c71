/*
 * Holds a single version string for JSON exchange; the no-argument constructor leaves it null
 * until setVersion.
 */
package com.pelreren.uapi.dto;

/**
 * <p>
 * Serialization object.
 * </p>
 */
public class LobbyDto
{
	private String version;

	public LobbyDto( String version )
	{
		super();
		this.version = version;
	}
	
	// Serialization
	public LobbyDto()
	{
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion( String version )
	{
		this.version = version;
	}
}
