/*
 * Stand-in for MPermissions' @PermissionDenied (com.zhy:mpermission-api), which Maven Central does
 * not serve: marks the method that runs when a permission asked with this request code is denied.
 * The generated *$$PermissionProxy classes of the app call it.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
