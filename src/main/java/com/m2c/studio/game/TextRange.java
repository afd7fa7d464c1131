package com.m2c.studio.game;

/**
 * A range of characters, start inclusive and end exclusive.
 */
public final class TextRange {
    public final int start;
    public final int end;

    private TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Nothing is checked here; setSpan throws unless 0 <= start <= end <= text length.
     */
    public static TextRange of(int start, int end) {
        return new TextRange(start, end);
    }
}
