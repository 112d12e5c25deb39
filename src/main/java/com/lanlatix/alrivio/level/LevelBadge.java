/*
 * Declares a final class with no fields or methods, so it carries no state.
 */
package com.lanlatix.alrivio.level;

public final class LevelBadge {}
