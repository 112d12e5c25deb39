/*
 * Marker interface with no members that types the shared manager instance.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.manager

interface BuyNewUserRewardManagerApi
