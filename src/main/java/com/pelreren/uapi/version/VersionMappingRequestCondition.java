/*
 * Spring MVC request condition holding the versions from a VersionMapping and whether they came
 * from a method or a type. It matches every request unchanged. Its only effect is choosing between
 * handlers that match the same URL.
 */
package com.pelreren.uapi.version;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.condition.RequestCondition;

public class VersionMappingRequestCondition implements RequestCondition<VersionMappingRequestCondition>
{

	private final Set<Versions> versions;
	private final boolean methodAnnotation;

	/**
	 * A null varargs array yields an empty version set.
	 */
	public VersionMappingRequestCondition(boolean methodAnnotation, Versions... versions)
	{
		this(methodAnnotation, versions == null ? Collections.<Versions>emptyList() : Arrays.asList(versions));
	}

	public VersionMappingRequestCondition(boolean methodAnnotation, Collection<Versions> versions)
	{
		this.versions = Collections.unmodifiableSet(new HashSet<>(versions));
		this.methodAnnotation = methodAnnotation;
	}

	@Override
	public VersionMappingRequestCondition combine(VersionMappingRequestCondition other)
	{
		Set<Versions> allVersions = new HashSet<>(this.versions);
		allVersions.addAll(other.versions);
		// The combined condition keeps this side's method flag and the union of both version sets.
		return new VersionMappingRequestCondition(this.methodAnnotation, allVersions);
	}


	@Override
	public VersionMappingRequestCondition getMatchingCondition(HttpServletRequest httpServletRequest)
	{
		return this;
	}

	@Override
	public int compareTo(VersionMappingRequestCondition other, HttpServletRequest httpServletRequest)
	{
		// A negative result prefers this condition. A method-level condition with versions beats a
		// type-level one, and otherwise a non-empty set beats an empty one. Example: method {V2}
		// against type {V1} gives -1, and type {V1} against method {} falls to the third test and
		// also gives -1.
		if (this.methodAnnotation && !this.versions.isEmpty() && !other.methodAnnotation)
		{
			return -1;
		}
		else if (!this.methodAnnotation && other.methodAnnotation && !other.versions.isEmpty())
		{
			return 1;
		}
		else if (!this.versions.isEmpty() && other.versions.isEmpty())
		{
			return -1;
		}
		else if (this.versions.isEmpty() && !other.versions.isEmpty())
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
