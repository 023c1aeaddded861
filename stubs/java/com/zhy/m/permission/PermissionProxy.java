/*
 * Stand-in for MPermissions' PermissionProxy (com.zhy:mpermission-api), which Maven Central does
 * not serve: what the app's generated <Screen>$$PermissionProxy classes implement.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
