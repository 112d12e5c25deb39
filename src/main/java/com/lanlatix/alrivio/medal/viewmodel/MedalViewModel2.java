/*
 * Declares a final class with no members, so it holds no state and cannot be subclassed.
 */
package com.lanlatix.alrivio.medal.viewmodel;

public final class MedalViewModel2 {
}
