/*
 * Shared empty-type placeholder; its inherited content comparison always returns false, even
 * against itself.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

object EmptyDecor : DecorItem(DecorType.EMPTY)
