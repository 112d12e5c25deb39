package cache;

public interface CacheKey {

  /**
   * Gets the unique key for this cache key.
   */
  String getKey();

  /**
   * SimpleCacheKey takes this flag from its constructor. MultiCacheKey always answers false.
   */
  boolean isResourceId();

  /**
   * check if another CacheKey remains equal to this CacheKey This must be consistent with {@link
   * CacheKey#hashCode()}
   *
   * @param object the object with which this CacheKey should be compared, it may be null
   * @return true, if another CacheKey remains equal to this CacheKey
   */
  @Override
  boolean equals(Object object);

  /**
   * hash code for the cache key, this must be consistent with {@link CacheKey#equals(Object)}
   *
   * @return hash code
   */
  @Override
  int hashCode();
}
