/*
 * Stand-in for MPermissions' @PermissionGrant (com.zhy:mpermission-api), which Maven Central does
 * not serve: marks the method that runs when the permissions asked with this request code are
 * granted. The generated *$$PermissionProxy classes of the app call it.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}
