/*
 * Holds the single ThrowableSupport instance used by this package.
 */
package app.util.support

import supportimpl.PlatformThrowableSupport

public object Platform {

    @JvmField
    public val platform: ThrowableSupport = PlatformThrowableSupport()

}
