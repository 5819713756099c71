package com.pelreren.uapi.dto;

/**
 * <p>
 * Base of the DTOs handled by CrudUtils: an id and a name.
 * </p>
 */
public class CrudDto
{
	private Integer id;
	private String name;

	public CrudDto( int id, String name )
	{
		this.id = id;
		this.name = name;
	}

	// Serialization
	public CrudDto()
	{
	}

	public Integer getId()
	{
		return id;
	}

	public void setId( Integer id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}
}
