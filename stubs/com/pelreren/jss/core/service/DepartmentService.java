/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Department;

import org.springframework.stereotype.Service;

@Service("departmentService")
public class DepartmentService extends InMemoryCrudService<Department> {
    public DepartmentService() {
        super(HostData.DATA.departments, Department::getID, Department::setID);
    }
}
