/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.lanlatix.alrivio.module.gift.widget;

public final class GiftWidgetUtils {
}
