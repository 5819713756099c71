package com.pelreren.uapi.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * No data validation or processing happens in this class.
 * </p>
 */
public class UiNotificationAlertDto
{
	/**
	 * -1 unless an id is given.
	 */
	public int id = -1;
	
	public String type;
	
	public Map<String,Object> params = new HashMap<>();

	public UiNotificationAlertDto()
	{
	}
	
	public UiNotificationAlertDto( String type )
	{
		this.type = type;
	}
	
	public UiNotificationAlertDto( String type, Map<String,Object> params )
	{
		this( type );
		// Replaces the default empty map with the caller's map, which may be null.
		this.params = params;
	}

	public UiNotificationAlertDto( String type, int id, Map<String,Object> params )
	{
		// Delegates first, so id is assigned last. The other constructors leave it at -1.
		this(type, params);
		this.id = id;
	}
}
