/*
 * Implemented by list items that report an integer item type.
 */
package com.telravik.tool.ui.recylerview;

public interface TypedItem{
    int getItemType();
}
