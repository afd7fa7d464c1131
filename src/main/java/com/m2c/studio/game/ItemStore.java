/*
 * Holds items by string key; clear runs each item's onCleared hook before emptying the map.
 */
package com.m2c.studio.game;

import java.util.HashMap;

public final class ItemStore {
    public final HashMap<String, CleanableItem> items = new HashMap<String, CleanableItem>();

    public final void clear() {
        for (final CleanableItem item : this.items.values()) {
            item.onCleared();
        }
        this.items.clear();
    }
}
