package function

/**
 * A function that takes 3 arguments.
 */
interface Function3<P1, P2, P3, R> : Function<R> {
  /**
   * operator lets an instance be called as f(a, b, c).
   */
  operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
