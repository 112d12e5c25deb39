/*
 * Combines several cache keys into one: its string key is the first key's string, while equality
 * and hashing use the whole list in order, so lists [a, b] and [b, a] differ.
 */
package cache;

import java.util.List;

public class MultiCacheKey implements CacheKey {

  public List<CacheKey> keys;

  @Override
  public String getKey() {
    // An empty keys list throws IndexOutOfBoundsException here, and a null one throws
    // NullPointerException.
    return keys.get(0).getKey(); // the cache key is the first one
  }

  @Override
  public boolean isResourceId() {
    return false;
  }

  public List<CacheKey> getKeys() {
    return keys;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof MultiCacheKey) {
      MultiCacheKey cacheKey = (MultiCacheKey) object;
      return keys.equals(cacheKey.keys);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return keys.hashCode();
  }

  @Override
  public String toString() {
    return "MultiCacheKey:" + keys.toString();
  }
}
