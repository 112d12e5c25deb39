/*
 * Declares an empty final class with no state or behavior.
 */
package com.lanlatix.alrivio.moment.widget;

/**
 * Being final, it cannot be subclassed.
 */
public final class MomentWidgetPlaceholder {
}
