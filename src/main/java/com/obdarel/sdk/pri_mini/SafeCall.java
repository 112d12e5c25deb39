package com.obdarel.sdk.pri_mini;

public final class SafeCall
{
	/**
	 * The argument is never read, so every call returns an empty string.
	 */
	public static String safe(String value)
	{
		try {
			// always throws, so the empty fallback is returned
			throw null;
		} catch (Exception e) {
			return "";
		}
	}

}
