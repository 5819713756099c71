/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.PagedList;
import com.pelreren.jss.core.objects.Sort;

import java.util.List;

public interface CrudService<C> {
    C create(C object, Account account);

    List<C> getAll();

    PagedList<C> getAll(int pageNumber, int pageSize, List<Sort> sortBy);

    C getById(int id, Account account);

    void update(C object, Account account);

    void delete(C object, Account account);
}
