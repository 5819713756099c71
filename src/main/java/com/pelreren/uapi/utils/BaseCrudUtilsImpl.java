/*
 * Generic helper between REST controllers and a CrudService. Each operation maps a DTO to a domain
 * object with the DtoMapper, calls the service with the account from JamfSecurityContextHolder,
 * and maps the result back. The existence lookup in single delete is the exception, since it
 * passes a null account. Missing objects and conflicting ids become ApiException. Bulk delete
 * attempts every id and throws one combined error at the end.
 */
package com.pelreren.uapi.utils;

import com.pelreren.jss.core.exception.ReasonCode;
import com.pelreren.jss.core.objects.PagedList;
import com.pelreren.jss.core.objects.search.SearchParams;
import com.pelreren.jss.core.service.CrudService;
import com.pelreren.uapi.dto.CrudDto;
import com.pelreren.uapi.dto.SearchResults;
import com.pelreren.uapi.dto.mappers.DtoMapper;
import com.pelreren.uapi.exceptions.ApiError;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;
import com.pelreren.uapi.security.JamfSecurityContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class BaseCrudUtilsImpl<C, D extends CrudDto> implements CrudUtils<C, D>
{
	private CrudService<C> service;
	private DtoMapper<C, D> dtoMapper;

	public BaseCrudUtilsImpl(CrudService<C> service, DtoMapper<C, D> dtoMapper)
	{
		this.service = service;
		this.dtoMapper = dtoMapper;
	}

	@Override
	public ResponseEntity<D> create(D dto, String basePath, UriComponentsBuilder b)
	{
        C obj = dtoMapper.toObject(dto);
		obj = service.create(obj, JamfSecurityContextHolder.getAccount());
		D responseDto = dtoMapper.toDto(obj);

		HttpHeaders headers = new HttpHeaders();
		// The builder gets basePath appended and its template variables expanded with the new id;
		// for example a basePath ending in {id} and id 5 yield a Location ending in 5.
		headers.setLocation(b.path(basePath).buildAndExpand(responseDto.getId()).toUri());

		return new ResponseEntity<>(responseDto, headers, HttpStatus.CREATED);
	}

	@Override
	public SearchResults<D> getAll(SearchParams params)
	{
		// The DTO-level orderBy is translated to the service's sort form by the mapper, and the
		// total count comes from the paged list, not from this page's size.
		PagedList<C> pagedList = service.getAll(params.getPageNumber(), params.getPageSize(), dtoMapper.buildSortBy(params.getOrderBy()));
		List<D> collection = new ArrayList<>();
		for (C obj : pagedList)
		{
			collection.add(dtoMapper.toDto(obj));
		}
		return new SearchResults<>(collection, pagedList.getTotalElements());
	}

	@Override
	public List<D> getAll()
	{
		List<C> objects = service.getAll();
		List<D> dtos = new ArrayList<>();
		// A null list from the service is treated as empty.
		if (objects != null)
		{
			for (C obj : objects)
			{
				dtos.add(dtoMapper.toDto(obj));
			}
		}
		return dtos;
	}

	@Override
	public D update(int id, D dto)
	{
		// Only a positive body id that differs from the path id is rejected. For example, with
		// path id 7, a body id of null, 0 or 7 updates object 7, while a body id of 8 gives
		// BadRequest.
		if (dto.getId() != null
				&& dto.getId() > 0
				&& dto.getId() != id)
		{
			throw new ApiException(ErrorCode.BadRequest, id, ReasonCode.INVALID_ID, "id cannot be updated");
		}

		// The path id is the one updated.
		dto.setId(id);
		C obj = dtoMapper.toObject(dto);
		service.update(obj, JamfSecurityContextHolder.getAccount());
		// The response is mapped from the object sent to the service; any value returned by
		// service.update is not used.
		return dtoMapper.toDto(obj);
	}

	@Override
	public D get(int id)
	{
		C obj = service.getById(id, JamfSecurityContextHolder.getAccount());
		if (obj == null)
		{
			throw new ApiException(ErrorCode.NotFound, id, ReasonCode.INVALID_ID, "id does not exist");
		}
		return dtoMapper.toDto(obj);
	}

	@Override
	public void delete(int id)
	{
		// The existence check passes a null account, while the delete itself runs with the current
		// account.
		C obj = service.getById(id, null);
		if (obj == null)
		{
			throw new ApiException(ErrorCode.NotFound, id, ReasonCode.INVALID_ID, "id does not exist");
		}

		service.delete(obj, JamfSecurityContextHolder.getAccount());
	}

	@Override
	public void delete(List<Integer> ids)
	{
		ApiError apiError = new ApiError(ErrorCode.BadRequest);

		// A failure on one id does not stop the rest. ApiException errors are merged as they are,
		// and other exceptions become SYSTEM_EXCEPTION entries for that id. An empty list throws
		// nothing.
		for (Integer id : ids)
		{
			try
			{
				delete(id);
			}
			catch (ApiException exception)
			{
				apiError.getErrors().addAll(exception.getError().getErrors());
			}
			catch (Exception exception)
			{
				// The class is fully qualified so that it does not resolve to java.lang.Error.
				apiError.getErrors().add(new com.pelreren.uapi.exceptions.Error(id, ReasonCode.SYSTEM_EXCEPTION, exception.getMessage()));
			}
		}

		if (!apiError.getErrors().isEmpty())
		{
			throw new ApiException(apiError);
		}
	}
}
