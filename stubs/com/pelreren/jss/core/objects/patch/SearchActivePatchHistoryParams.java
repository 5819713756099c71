/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects.patch;

import com.pelreren.jss.core.objects.search.SearchParams;

public class SearchActivePatchHistoryParams extends SearchParams {
}
