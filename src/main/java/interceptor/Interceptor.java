package interceptor;

import route.RouteRequest;

/**
 * Steps between a route's request and its target: each interceptor either hands the request on
 * ({@link Chain#proceed}) or stops it ({@link Chain#abort}), at once or later.
 */
public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        RouteRequest getRequest();

        /** Hands [request] to the next interceptor, or to the target after the last. */
        void proceed(RouteRequest request);

        /** Stops the request: its target is not opened. */
        void abort();
    }
}
