package com.miradex.new_home.data;

/**
 * The reply to saving an event's registration form. Nothing reads its fields yet.
 */
public class AddFormResponse {
}
