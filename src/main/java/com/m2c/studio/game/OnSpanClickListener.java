/*
 * One-method callback interface taking no arguments.
 */
package com.m2c.studio.game;

public interface OnSpanClickListener {
    void onSpanClick();
}
