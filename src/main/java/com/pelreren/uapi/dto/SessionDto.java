/*
 * Carries the current site id as a mutable bean; unset, it reads zero.
 */
package com.pelreren.uapi.dto;

public class SessionDto
{
	int currentSiteId;

	public int getCurrentSiteId()
	{
		return currentSiteId;
	}

	public void setCurrentSiteId( int currentSiteId )
	{
		this.currentSiteId = currentSiteId;
	}
}
