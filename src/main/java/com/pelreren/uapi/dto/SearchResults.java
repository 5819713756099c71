package com.pelreren.uapi.dto;

import java.util.List;

/**
 * <p>
 * One page of results and the count of all matches.
 * </p>
 */
public class SearchResults<T>
{
	private final List<T> results;
	private final long totalCount;

	public SearchResults( List<T> results, long totalCount )
	{
		this.results = results;
		this.totalCount = totalCount;
	}

	public List<T> getResults()
	{
		return results;
	}

	public long getTotalCount()
	{
		return totalCount;
	}
}
