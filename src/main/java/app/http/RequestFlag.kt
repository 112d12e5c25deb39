package app.http

/**
 * A flag on a method of an HTTP API interface, beside its HTTP method annotation (@GET, @POST),
 * kept at run time so the request's Invocation can be asked for it. Retrofit itself ignores it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class RequestFlag
