/*
 * Declares an internal class with no members or behaviour of its own.
 */
package com.lanlatix.frame.cache.bean

internal class EmptyHolder
