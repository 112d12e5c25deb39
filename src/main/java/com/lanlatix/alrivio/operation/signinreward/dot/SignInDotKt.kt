/*
 * Holds one lazily created SignInDot shared by every caller of getSignInDot.
 */
package com.lanlatix.alrivio.operation.signinreward.dot

private val signInDot: Lazy<SignInDot> = lazy { SignInDot() }

fun getSignInDot(): SignInDot {
    return signInDot.value
}
