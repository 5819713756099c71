/*
 * Carries a building's id and name, inherited from CrudDto, plus six free-text address fields,
 * each with a plain getter and setter. The two-argument constructor fills only the CrudDto part,
 * so every address field stays null until its setter runs. The no-argument constructor also leaves
 * id and name null, for a serializer to fill through the setters.
 */
package com.pelreren.uapi.dto;

/**
 * <p>
 * This is the DTO representation of a Building with its address.
 * </p>
 */
public class BuildingDto extends CrudDto
{
	private String streetAddress1;
	private String streetAddress2;
	private String city;
	private String stateProvince;
	private String zipPostalCode;
	private String country;

	/**
	 * CrudDto's int parameter is boxed into its Integer id, so a DTO built this way never has a
	 * null id.
	 */
	public BuildingDto( int id, String name )
	{
		super(id, name);
	}

	// Serialization
	public BuildingDto()
	{
	}

	public String getStreetAddress1()
	{
		return streetAddress1;
	}

	public void setStreetAddress1( String streetAddress1 )
	{
		this.streetAddress1 = streetAddress1;
	}

	public String getStreetAddress2()
	{
		return streetAddress2;
	}

	public void setStreetAddress2( String streetAddress2 )
	{
		this.streetAddress2 = streetAddress2;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity( String city )
	{
		this.city = city;
	}

	public String getStateProvince()
	{
		return stateProvince;
	}

	public void setStateProvince( String stateProvince )
	{
		this.stateProvince = stateProvince;
	}

	public String getZipPostalCode()
	{
		return zipPostalCode;
	}

	public void setZipPostalCode( String zipPostalCode )
	{
		this.zipPostalCode = zipPostalCode;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry( String country )
	{
		this.country = country;
	}
}
