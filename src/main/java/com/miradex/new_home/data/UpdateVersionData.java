package com.miradex.new_home.data;

/**
 * The reply to the check for a newer app version. Nothing reads its fields yet.
 */
public class UpdateVersionData {
}
