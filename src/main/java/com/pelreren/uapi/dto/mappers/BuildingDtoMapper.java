/*
 * Converts buildings between the core object and its DTO, copying ID, name and the six address
 * fields in each direction.
 */
package com.pelreren.uapi.dto.mappers;

import com.pelreren.jss.core.objects.Building;
import com.pelreren.uapi.dto.BuildingDto;

import org.springframework.stereotype.Component;

@Component
public class BuildingDtoMapper extends DtoMapper<Building, BuildingDto> {
    @Override
    public Building toObject(BuildingDto dto) {
        Building building = new Building();
        // A null DTO ID becomes -1, so the core object never receives a null ID here.
        building.setID(dto.getId() != null ? dto.getId() : -1);
        building.setName(dto.getName());
        building.setStreetAddress1(dto.getStreetAddress1());
        building.setStreetAddress2(dto.getStreetAddress2());
        building.setCity(dto.getCity());
        building.setStateProvince(dto.getStateProvince());
        building.setZipPostalCode(dto.getZipPostalCode());
        building.setCountry(dto.getCountry());
        return building;
    }

    @Override
    public BuildingDto toDto(Building building) {
        // ID and name go through the DTO constructor; the address fields are set afterwards.
        BuildingDto buildingDto = new BuildingDto(building.getID(), building.getName());

        buildingDto.setStreetAddress1(building.getStreetAddress1());
        buildingDto.setStreetAddress2(building.getStreetAddress2());
        buildingDto.setCity(building.getCity());
        buildingDto.setStateProvince(building.getStateProvince());
        buildingDto.setZipPostalCode(building.getZipPostalCode());
        buildingDto.setCountry(building.getCountry());

        return buildingDto;

    }
}
