/*
 * Maps departments to and from their DTO, carrying only ID and name.
 */
package com.pelreren.uapi.dto.mappers;

import com.pelreren.jss.core.objects.Department;
import com.pelreren.uapi.dto.DepartmentDto;

import org.springframework.stereotype.Component;

@Component
public class DepartmentDtoMapper extends DtoMapper<Department, DepartmentDto> {
    @Override
    public Department toObject(DepartmentDto dto) {
        Department department = new Department();
        // A null DTO ID becomes -1, the same rule the building mapper uses.
        department.setID(dto.getId() != null ? dto.getId() : -1);
        department.setName(dto.getName());
        return department;
    }

    @Override
    public DepartmentDto toDto(Department department) {
        return new DepartmentDto(department.getID(), department.getName());
    }
}
