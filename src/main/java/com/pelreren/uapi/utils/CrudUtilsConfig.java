/*
 * Spring configuration that builds one BaseCrudUtilsImpl per entity type, pairing a CrudService
 * bean selected by qualifier with that entity's DTO mapper. Because the class is lazy, each bean
 * is created only when first requested.
 */
package com.pelreren.uapi.utils;

import com.pelreren.jss.core.objects.Building;
import com.pelreren.jss.core.objects.Department;
import com.pelreren.jss.core.service.CrudService;
import com.pelreren.uapi.dto.BuildingDto;
import com.pelreren.uapi.dto.DepartmentDto;
import com.pelreren.uapi.dto.mappers.BuildingDtoMapper;
import com.pelreren.uapi.dto.mappers.DepartmentDtoMapper;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@Lazy
public class CrudUtilsConfig
{
	/**
	 * The qualifier picks the buildingService bean among the CrudService beans. Another entity
	 * needs a method like this one with its own qualifier and mapper.
	 */
	@Bean
	public CrudUtils<Building, BuildingDto> buildingCrudUtils(@Qualifier("buildingService") CrudService<Building> svc,
															  BuildingDtoMapper mapper)
	{
		return new BaseCrudUtilsImpl<>(svc, mapper);
	}

	@Bean
	public CrudUtils<Department, DepartmentDto> departmentCrudUtils(@Qualifier("departmentService") CrudService<Department> svc,
																	DepartmentDtoMapper mapper)
	{
		return new BaseCrudUtilsImpl<>(svc, mapper);
	}
}
