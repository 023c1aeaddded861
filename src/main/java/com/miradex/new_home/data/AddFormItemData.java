package com.miradex.new_home.data;

/**
 * The reply to adding a custom registration form field. Nothing reads its fields yet.
 */
public class AddFormItemData {
}
