/*
 * Declares an empty final class that has no fields, methods or state.
 */
package com.lanlatix.alrivio.level;

public final class LevelRewardInfo {}
