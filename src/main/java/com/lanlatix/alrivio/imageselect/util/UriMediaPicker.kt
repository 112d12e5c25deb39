/*
 * Declares an empty UriMediaPicker class with no members or behavior.
 */
package com.lanlatix.alrivio.imageselect.util

class UriMediaPicker
