/*
 * Three outcomes of a permission request: granted, denied, or permanently denied.
 */
package com.lanlatix.frame.data

enum class PermissionRlt {
    Granted,

    Denied,

    DeniedPermanently
}
