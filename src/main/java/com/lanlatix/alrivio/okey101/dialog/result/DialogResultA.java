/*
 * Declares an empty final class with no members, which can be instantiated but cannot be extended.
 */
package com.lanlatix.alrivio.okey101.dialog.result;

public final class DialogResultA {
}
