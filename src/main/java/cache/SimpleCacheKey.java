/*
 * Wraps one non-null string as a cache key whose equality, hash and text all come from that string
 * alone.
 */
package cache;

import com.facebook.common.internal.Preconditions;

public class SimpleCacheKey implements CacheKey {

  public final String key;
  public final boolean resourceId;

  public SimpleCacheKey(String key) {
    this(key, false);
  }

  public SimpleCacheKey(String key, boolean resourceId) {
    // checkNotNull rejects a null key, so equals and hashCode never meet one.
    this.key = Preconditions.checkNotNull(key);
    this.resourceId = resourceId;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public boolean isResourceId() {
    return resourceId;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof SimpleCacheKey) {
      SimpleCacheKey cacheKey = (SimpleCacheKey) object;
      // The resourceId flag is not compared, so key "a" with true and key "a" with false are
      // equal.
      return key.equals(cacheKey.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
