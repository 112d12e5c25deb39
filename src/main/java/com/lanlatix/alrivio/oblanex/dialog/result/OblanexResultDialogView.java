/*
 * Declares a final class with no declared members, so it holds no view state.
 */
package com.lanlatix.alrivio.oblanex.dialog.result;

public final class OblanexResultDialogView {}
