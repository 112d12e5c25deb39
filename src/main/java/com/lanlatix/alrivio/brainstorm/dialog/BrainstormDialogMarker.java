/*
 * Empty final class with no members, so it holds no state or behavior.
 */
package com.lanlatix.alrivio.brainstorm.dialog;

public final class BrainstormDialogMarker {
}
