/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Building;

import org.springframework.stereotype.Service;

@Service("buildingService")
public class BuildingService extends InMemoryCrudService<Building> {
    public BuildingService() {
        super(HostData.DATA.buildings, Building::getID, Building::setID);
    }
}
