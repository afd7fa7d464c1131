/*
 * Declares two int constants, 1 and 2, also gathered in a private array.
 */
package com.m2c.studio.game;

public final class ModeType {
    protected ModeType() {
    }

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    private static final int[] VALUES = {VALUE_ONE, VALUE_TWO};
}
