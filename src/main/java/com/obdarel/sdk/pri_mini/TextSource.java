/*
 * Supplies three strings: a source, a label and content.
 */
package com.obdarel.sdk.pri_mini;

public interface TextSource {
    String getSource();
    String getLabel();
    String getContent();
}
