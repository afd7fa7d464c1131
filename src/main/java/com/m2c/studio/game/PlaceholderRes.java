/*
 * Empty final class with no members or nested types.
 */
package com.m2c.studio.game;

public final class PlaceholderRes {
}
