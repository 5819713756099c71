/*
 * Contract for the generic CRUD helper that BaseCrudUtilsImpl implements: creation returns a
 * response entity built with a base path and URI builder, listing comes in paged and unpaged
 * forms, and deletion takes one id or a list.
 */
package com.pelreren.uapi.utils;

import com.pelreren.jss.core.objects.search.SearchParams;
import com.pelreren.uapi.dto.CrudDto;
import com.pelreren.uapi.dto.SearchResults;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public interface CrudUtils<C, D extends CrudDto>
{
    ResponseEntity<D> create(D dto, String basePath, UriComponentsBuilder b);
    List<D> getAll();
    SearchResults<D> getAll(SearchParams params);
    D update(int id, D dto);
    D get(int id);
    void delete(int id);
    void delete(List<Integer> ids);
}
