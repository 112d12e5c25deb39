/*
 * Declares an empty final class that offers no helper methods or state.
 */
package com.lanlatix.alrivio.level;

public final class LevelUtils {}
