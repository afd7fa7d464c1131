package com.m2c.studio.game;

/**
 * Which button of a Dialog was pressed.
 */
public enum DialogAction {
    /**
     * The only action ever reported, because the negative button cancels instead of calling the
     * listener.
     */
    POSITIVE
}
