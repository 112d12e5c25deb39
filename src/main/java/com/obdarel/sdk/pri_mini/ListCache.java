/*
 * Keeps a shared process-wide string list filled by the first provider that returns data, and
 * joins string sets with "|" between items.
 */
package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ListCache
{
	public static final List<String> cache;

	public static String join(final Set<String> set) {
		final StringBuilder sb = new StringBuilder();
		try {
			for (final String s : set) {
				if (sb.length() > 0) {
					sb.append("|");
				}
				sb.append(s);
			}
		}
		catch (Throwable t) {}
		return sb.toString();
	}

	static {
		cache = new ArrayList<String>();
	}

	public static synchronized List<String> loadList(final ListProvider provider) {
		// A null or empty provider result leaves the list empty, so the next call asks the
		// provider again.
		if (ListCache.cache.isEmpty() && provider != null) {
			final List<String> dataFromProvider = provider.getList();
			if (dataFromProvider != null && !dataFromProvider.isEmpty()) {
				ListCache.cache.addAll(dataFromProvider);
			}
		}
		return ListCache.cache;
	}
}
