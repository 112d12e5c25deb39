/*
 * Supplies one shared listener whose callbacks all do nothing, for when cache events need no
 * handling.
 */
package cache;

import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.common.a_2;

public class NoOpCacheEventListener implements CacheEventListener {

  public static NoOpCacheEventListener instance;

  /**
   * synchronized keeps concurrent first calls from creating two instances; later calls return the
   * stored one.
   */
  public static synchronized NoOpCacheEventListener getInstance() {
    if (instance == null) {
      instance = new NoOpCacheEventListener();
    }
    return instance;
  }

  /**
   * Each override ignores its argument, so a null event is accepted too.
   */
  @Override
  public void a(a_2 event) {

  }

  @Override
  public void b(a_2 event) {

  }

  @Override
  public void c(a_2 event) {

  }

  @Override
  public void d() {

  }

  @Override
  public void e(a_2 event) {

  }

  @Override
  public void f(a_2 event) {

  }

  @Override
  public void g(a_2 event) {

  }

  @Override
  public void h(a_2 event) {

  }
}
