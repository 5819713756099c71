/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.springframework.util.ReflectionUtils;

/**
 * One page of a larger list, with the size of the whole.
 */
public class PagedList<T> extends ArrayList<T> {
    private final long totalElements;

    public PagedList(List<T> elements, long totalElements) {
        super(elements);
        this.totalElements = totalElements;
    }

    public long getTotalElements() {
        return totalElements;
    }

    /**
     * Sorts all by the named fields, then takes page pageNumber (from 0) of pageSize elements.
     */
    public static <T> PagedList<T> page(List<T> all, int pageNumber, int pageSize, List<Sort> sortBy) {
        List<T> sorted = new ArrayList<>(all);
        for (int i = sortBy.size() - 1; i >= 0; i--) {
            sorted.sort(comparator(sortBy.get(i)));
        }
        int from = Math.min(pageNumber * pageSize, sorted.size());
        return new PagedList<>(sorted.subList(from, Math.min(from + pageSize, sorted.size())), all.size());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Comparator<T> comparator(Sort sort) {
        Comparator<T> comparator = Comparator.comparing(element -> {
            Field field = ReflectionUtils.findField(element.getClass(), sort.getField());
            if (field == null) {
                throw new IllegalArgumentException("Unknown sort field " + sort.getField());
            }
            ReflectionUtils.makeAccessible(field);
            return (Comparable) ReflectionUtils.getField(field, element);
        }, Comparator.nullsFirst(Comparator.naturalOrder()));
        return sort.isDescending() ? comparator.reversed() : comparator;
    }
}
