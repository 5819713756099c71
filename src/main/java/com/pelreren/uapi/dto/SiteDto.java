package com.pelreren.uapi.dto;

/**
 * <p>
 * This is the DTO representation of a Site used for displaying additional
 * data in the UI.
 * </p>
 */
public class SiteDto extends CrudDto
{
    // Serialization
    public SiteDto()
    {
    }

    /**
     * Passes id and name straight to CrudDto and adds nothing.
     */
    public SiteDto( int id, String name )
    {
    	super(id, name);
    }
}
