/*
 * Declares a final class with no fields or methods, so it holds no state and no behavior.
 */
package com.lanlatix.alrivio.account.register.push;

public final class PushJPush {

}
