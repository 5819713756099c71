/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.PagedList;
import com.pelreren.jss.core.objects.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * Keeps the objects in a list; a new object gets the next free id.
 */
public class InMemoryCrudService<C> implements CrudService<C> {
    private final List<C> objects;
    private final ToIntFunction<C> idOf;
    private final ObjIntConsumer<C> setId;

    public InMemoryCrudService(List<C> objects, ToIntFunction<C> idOf, ObjIntConsumer<C> setId) {
        this.objects = objects;
        this.idOf = idOf;
        this.setId = setId;
    }

    @Override
    public synchronized C create(C object, Account account) {
        setId.accept(object, objects.stream().mapToInt(idOf).max().orElse(0) + 1);
        objects.add(object);
        return object;
    }

    @Override
    public synchronized List<C> getAll() {
        return new ArrayList<>(objects);
    }

    @Override
    public synchronized PagedList<C> getAll(int pageNumber, int pageSize, List<Sort> sortBy) {
        return PagedList.page(objects, pageNumber, pageSize, sortBy);
    }

    @Override
    public synchronized C getById(int id, Account account) {
        return objects.stream().filter(object -> idOf.applyAsInt(object) == id).findFirst().orElse(null);
    }

    @Override
    public synchronized void update(C object, Account account) {
        objects.replaceAll(stored -> idOf.applyAsInt(stored) == idOf.applyAsInt(object) ? object : stored);
    }

    @Override
    public synchronized void delete(C object, Account account) {
        objects.removeIf(stored -> idOf.applyAsInt(stored) == idOf.applyAsInt(object));
    }
}
