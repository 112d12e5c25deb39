/*
 * Provides a static method whose body is empty, so calling it has no effect and returns nothing.
 */
package com.lanlatix.alrivio.account.register.push;

public final class PushNoOp {

    public static void noOp(){}
}
