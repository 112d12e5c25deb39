/*
 * Declares a final class holding no fields or methods; subclassing is barred.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle;

public final class UiStyleUtils {
}
