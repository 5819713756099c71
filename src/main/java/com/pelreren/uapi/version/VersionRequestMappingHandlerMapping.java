/*
 * Registers each controller method under version-prefixed URL patterns worked out from
 * VersionMapping and the configured current version. For each mapped method it builds a
 * RequestMappingInfo holding only prefix patterns and a VersionMappingRequestCondition. It
 * combines that info with the method's own mapping, so each prefix goes before the declared path;
 * for example V1 and /buildings combine into /V1/buildings. A method annotation wins over a type
 * annotation. With neither, the method is exposed unversioned and under each version up to the
 * current major.
 */
package com.pelreren.uapi.version;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.condition.ConsumesRequestCondition;
import org.springframework.web.servlet.mvc.condition.HeadersRequestCondition;
import org.springframework.web.servlet.mvc.condition.ParamsRequestCondition;
import org.springframework.web.servlet.mvc.condition.PatternsRequestCondition;
import org.springframework.web.servlet.mvc.condition.ProducesRequestCondition;
import org.springframework.web.servlet.mvc.condition.RequestCondition;
import org.springframework.web.servlet.mvc.condition.RequestMethodsRequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class VersionRequestMappingHandlerMapping extends RequestMappingHandlerMapping
{
	/**
	 * Read as text such as 2.1. Only the part before the first dot is used, and a value with no
	 * dot makes substring throw.
	 */
	@Value("${uapi.currentVersion}")
	private String currentVersion;

	@Override
	protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType)
	{
		// A null result means the method has no request mapping and is left unregistered.
		RequestMappingInfo info = super.getMappingForMethod(method, handlerType);

		if (info != null)
		{
			VersionMapping methodAnnotation = AnnotationUtils.findAnnotation(method, VersionMapping.class);
			VersionMapping typeAnnotation = AnnotationUtils.findAnnotation(handlerType, VersionMapping.class);
			RequestCondition<?> methodCondition = getCustomMethodCondition(method);

			if (methodAnnotation != null)
			{
				RequestMappingInfo versionInfo = createApiVersionInfo(methodAnnotation, methodCondition);
				// A null versionInfo means no listed version is at or below the current major, so
				// the method gets no mapping.
				info = versionInfo == null ? null : versionInfo.combine(info);
			}
			else if (typeAnnotation != null)
			{
				// The type condition carries methodAnnotation false, so in compareTo a
				// method-annotated handler with versions ranks ahead of it.
				RequestCondition<?> typeCondition = getCustomTypeCondition(handlerType);
				RequestMappingInfo versionInfo = createApiVersionInfo(typeAnnotation, typeCondition);
				info = versionInfo == null ? null : versionInfo.combine(info);
			}
			else
			{
				// Never null here, because the unversioned pattern is always added when there is
				// no annotation.
				info = createApiVersionInfo(null, methodCondition).combine(info);
			}
		}
		return info;
	}

	protected RequestCondition<?> getCustomMethodCondition(Method method)
	{
		VersionMapping methodAnnotation = AnnotationUtils.findAnnotation(method, VersionMapping.class);
		return new VersionMappingRequestCondition(true, methodAnnotation == null ? null : methodAnnotation.value());
	}

	protected RequestCondition<?> getCustomTypeCondition(Class<?> handlerType)
	{
		VersionMapping typeAnnotation = AnnotationUtils.findAnnotation(handlerType, VersionMapping.class);
		return new VersionMappingRequestCondition(false, typeAnnotation == null ? null : typeAnnotation.value());
	}

	private RequestMappingInfo createApiVersionInfo(VersionMapping annotation, RequestCondition<?> customCondition)
	{
		ArrayList<String> patterns = new ArrayList<String>();

		// For example 2.1 gives major 2.
		int currentMajorVersion = Integer.parseInt(currentVersion.substring(0, currentVersion.indexOf(".")));
		if (annotation == null)
		{
			//no version annotation -- add unversioned and all versions up to the current one
			patterns.add("");
			// With major 2 and no annotation the patterns are "", V1 and V2, while V3 is skipped.
			for (Versions version : Versions.values())
			{
				if (version.getVersion() <= currentMajorVersion)
				{
					patterns.add("V" + version.getVersion());
				}
			}
		}
		else
		{
			//Versions annotation -- add versions that are <= current version
			Versions[] values = annotation.value();
			// Versions above the current major are dropped. The unversioned path is added only if
			// the current major is listed. Example: major 2 with {V1, V3} maps only "V1"; with none
			// left, the handler is not mapped.
			for (int i = 0; i < values.length; i++)
			{
				Versions version = values[i];
				if (version.getVersion() <= currentMajorVersion)
				{
					patterns.add("V" + version.getVersion());

					//if this version is the current version, also add it unversioned
					if (version.getVersion() == currentMajorVersion)
					{
						patterns.add("");
					}
				}
			}
		}

		if (patterns.isEmpty())
		{
			return null;
		}

		// Every other condition is empty so it matches anything, and combining keeps the method's
		// own methods, params, headers and media types.
		return new RequestMappingInfo(new PatternsRequestCondition(patterns.toArray(new String[patterns.size()]), getUrlPathHelper(),
				getPathMatcher(), useSuffixPatternMatch(), useTrailingSlashMatch(), getFileExtensions()),
				new RequestMethodsRequestCondition(new RequestMethod[0]), new ParamsRequestCondition(new String[0]),
				new HeadersRequestCondition(new String[0]), new ConsumesRequestCondition(new String[0]),
				new ProducesRequestCondition(new String[0]), customCondition);
	}
}
