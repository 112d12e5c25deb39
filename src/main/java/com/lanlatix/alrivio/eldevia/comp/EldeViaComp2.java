/*
 * Declares a final, memberless class that no other class can extend.
 */
package com.lanlatix.alrivio.eldevia.comp;

public final class EldeViaComp2 {
}
