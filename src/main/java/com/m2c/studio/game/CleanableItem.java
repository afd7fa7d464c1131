/*
 * Base item type; ItemStore.clear calls its empty onCleared hook on each item.
 */
package com.m2c.studio.game;

public abstract class CleanableItem {
    public void onCleared() {
    }
}
