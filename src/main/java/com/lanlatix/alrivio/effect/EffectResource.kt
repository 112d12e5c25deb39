/*
 * Pairs an effect resource URL with its animation type.
 */
package com.lanlatix.alrivio.effect

data class EffectResource(
  val resourceUrl: String,
  val animType: Int
)
