/*
 * Declares an empty final class; it holds no data and defines no behavior.
 */
package com.lanlatix.alrivio.level;

public final class LevelLimit {}
