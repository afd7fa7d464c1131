/*
 * One-method callback that receives a single untyped value.
 */
package com.m2c.studio.game;

public interface PermissionAction {
    void onAction(Object data);
}
