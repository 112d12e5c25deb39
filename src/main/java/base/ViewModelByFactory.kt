package base

/**
 * A view model (or view-model facade) that a module's factory gives, made on first use and kept.
 * The factory may give null (its module is not installed); the property then stays null and its
 * callers skip it through `?.`.
 */
fun <T> viewModelByFactory(factory: () -> T?): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE, factory)
