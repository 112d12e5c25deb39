/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.lanlatix.alrivio.guessgame.dialog;

public final class GuessGameDialog {
}
