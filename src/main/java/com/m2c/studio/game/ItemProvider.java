/*
 * Pairs an ItemStore with an ItemFactory that builds CleanableItem subclasses from their class
 * objects; both fields are fixed at construction.
 */
package com.m2c.studio.game;

public final class ItemProvider {
    public final ItemFactory factory;

    public final ItemStore store;

    public ItemProvider(ItemStore store, ItemFactory factory) {
        this.factory = factory;
        this.store = store;
    }

    public interface ItemFactory {
        public <T extends CleanableItem> T create(Class<T> klass);
    }
}
