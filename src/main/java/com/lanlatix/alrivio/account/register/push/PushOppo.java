/*
 * Declares a final class with no members; only its type name and implicit default constructor
 * exist.
 */
package com.lanlatix.alrivio.account.register.push;

public final class PushOppo {

}
