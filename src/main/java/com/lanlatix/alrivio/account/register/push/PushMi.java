/*
 * Declares an empty final class that cannot be subclassed and defines no members of its own.
 */
package com.lanlatix.alrivio.account.register.push;

public final class PushMi {

}
