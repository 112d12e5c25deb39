/*
 * Declares a final class with no fields or methods and no state of its own.
 */
package com.lanlatix.alrivio.level;

public final class LevelProgress {}
