package com.pelreren.uapi.dto;

/**
 * Holds only marker classes; AdminOnly has no members.
 */
public class Views
{
	// Only to Admins
	public static class AdminOnly {}
}
