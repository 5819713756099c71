package com.pelreren.uapi.dto;

/**
 * <p>
 * This is the DTO representation of a Department used for displaying additional
 * data in the UI.
 * </p>
 */
public class DepartmentDto extends CrudDto
{
    /**
     * Passes both values to CrudDto unchanged; this class adds no fields.
     */
    public DepartmentDto( int id, String name )
    {
    	super(id, name);
    }
    
    // Serialization
    public DepartmentDto()
    {
    }
}
