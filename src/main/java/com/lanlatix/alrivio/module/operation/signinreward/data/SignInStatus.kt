package com.lanlatix.alrivio.module.operation.signinreward.data

/** A sign-in day's state (DailySignInRewardsInfo.status; codes CHOSEN, the server stand-in uses the same). */
enum class SignInStatus(val status: Int) {
    UN_SIGNE_IN(0),
    SIGNED_IN(1),
}
