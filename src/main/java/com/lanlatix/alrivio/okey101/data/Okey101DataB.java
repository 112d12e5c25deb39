/*
 * Declares an empty final class that holds no state, has no behaviour and allows no subclasses.
 */
package com.lanlatix.alrivio.okey101.data;

public final class Okey101DataB {
}
