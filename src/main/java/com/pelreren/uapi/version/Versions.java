/*
 * API major versions; getVersion gives the number that VersionRequestMappingHandlerMapping writes
 * after V in URL prefixes and compares with the current major.
 */
package com.pelreren.uapi.version;

public enum Versions
{
	V1(1),
	V2(2),
	V3(3);

	private int version;

	Versions(int version)
	{
		this.version = version;
	}

	public int getVersion()
	{
		return version;
	}
}
