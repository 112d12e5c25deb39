/*
 * Persists string settings in a private SharedPreferences file whose name combines the app id with
 * "pri_mini", encrypting each value with XxteaCodec and storing it as hex. Writes go through
 * saveAll, either at once on the caller's thread or posted to the Handler given to the
 * constructor. Reads go through readString, which reverses the hex encoding and the decryption and
 * turns any failure into an empty string. The typed getters and setters wrap these two paths under
 * fixed numeric keys such as "101", "401" and "402".
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigStore
{
	public static final String prefsName;
	public final Handler handler;

	static {
		prefsName = StringBuilders.of("obdarel_conf_").append(NetworkConfig.appId).append("_").append("pri_mini").toString();
	}

	public ConfigStore(final Handler handler) {
		this.handler = handler;
	}

	/**
	 * With saveNow false, the write runs later on the handler's thread and reads the map at that
	 * time, so the entries present then are what get stored.
	 */
	public final void saveMap(final Context context, final Map<String, String> map, final boolean saveNow) {
		if (saveNow) {
			saveAll(context, map);
		} else {
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					ConfigStore.saveAll(context, map);
				}
			});
		}
	}

	public static void saveAll(final Context context, final Map<String, String> map) {
		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(ConfigStore.prefsName, 0);
		} catch (Throwable t) {}
		if (prefs == null) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return;
		}
		// A failing entry, such as a null value throwing at getBytes, is skipped while the others
		// are still written; commit then stores them synchronously.
		final Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			final String key = iterator.next();
			final String value = map.get(key);
			try {
				editor.putString(key, RandomStrings.toHex(XxteaCodec.encrypt(value.getBytes(), XxteaCodec.decodeKey())));
			} catch (Throwable t2) {}
		}
		try {
			editor.commit();
		} catch (Throwable t3) {}
	}

	public static String readString(final Context context, final String key) {
		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(ConfigStore.prefsName, 0);
		} catch (Throwable t) {}
		if (prefs == null) {
			return "";
		}
		final String encryptedHex = prefs.getString(key, "");
		if (TextUtils.isEmpty(encryptedHex)) {
			return encryptedHex;
		}
		try {
			int flags = RandomStrings.flags;
			// Two hex digits make one byte, e.g. "3F" gives (3 << 4) | 15 = 63; an odd trailing
			// digit is dropped.
			int length = encryptedHex.length() / 2;
			byte[] bytes = new byte[length];
			char[] chars = encryptedHex.toUpperCase().toCharArray();
			// decode the hex string two characters per byte
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = (byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4;
				bytes[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[pos + 1]) | high);
			}
			return RandomStrings.fromBytes(XxteaCodec.decrypt(bytes, XxteaCodec.decodeKey()), "UTF-8");
		} catch (Throwable t2) {
			return "";
		}
	}

	public final long getLong(final Context context, final String s) {
		final String str = readString(context, s);
		try {
			// An absent or non-numeric entry yields 0.
			return Long.valueOf(str);
		} catch (Throwable t) {
			return 0L;
		}
	}

	public BoundedList<Long> getIdList(final Context context, final int n) {
		System.currentTimeMillis();
		final BoundedList<Long> boundedList = new BoundedList<Long>(n);
		final String string = readString(context, "402");
		final String[] split;
		// Key "402" holds ids joined by "_". Parts that are not numbers are skipped, so "5_x_7"
		// adds 5 and 7, and an empty entry gives an empty list.
		final int length = (split = string.split("_")).length;
		for (int i = 0; i < length; ++i) {
			final String s = split[i];
			try {
				final Long n2 = Long.valueOf(s);
				n2.longValue();
				boundedList.add(n2);
			} catch (NumberFormatException ex) {}
		}
		return boundedList;
	}

	public ResultInfo getConfig(final Context context) {
		try {
			final String string = readString(context, "101");
			// Key "101" is required. A missing "102" time falls back to 0, while the other fields
			// are copied as read and may be empty.
			if (TextUtils.isEmpty(string)) {
				return ResultInfo.fail(1);
			}
			long long1 = 0L;
			try {
				long1 = Long.valueOf(readString(context, "102"));
			} catch (Throwable t) {}
			final String string2 = readString(context, "104");
			final String string3 = readString(context, "105");
			final String string4 = readString(context, "106");
			final String string5 = readString(context, "110");
			final ResultInfo.ResultInfoBuilder resultInfoBuilder = new ResultInfo.ResultInfoBuilder(0);
			resultInfoBuilder.time = long1;
			resultInfoBuilder.id = string;
			resultInfoBuilder.value104 = string2;
			resultInfoBuilder.value105 = string3;
			resultInfoBuilder.value106 = string4;
			resultInfoBuilder.value110 = string5;
			return new ResultInfo(resultInfoBuilder);
		} catch (Throwable t2) {
			return ResultInfo.fail(1);
		}
	}

	public final void saveString(final Context context, final String s, final String s2) {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put(s, s2);
		// Always queued on the handler, unlike saveEntry, which lets the caller choose.
		this.saveMap(context, hashMap, false);
	}

	public final void saveEntry(final Context context, final String key, final String value, final boolean saveNow) {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put(key, value);
		this.saveMap(context, hashMap, saveNow);
	}

	public void saveTimestamp(final Context context, long n) {
		if (n >= Long.MAX_VALUE) {
			n = Long.MAX_VALUE;
		}
		this.saveEntry(context, "401", new StringBuilder(String.valueOf(n)).toString(), true);
	}

	public void saveTag(final Context context, final long n) {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("902", new StringBuilder(String.valueOf(n)).toString());
		// Calls saveAll directly, so this write happens on the caller's thread.
		saveAll(context, hashMap);
	}

	public void saveCount(final Context context, final long n) {
		this.saveEntry(context, "503", new StringBuilder(String.valueOf(n)).toString(), true);
	}
}
