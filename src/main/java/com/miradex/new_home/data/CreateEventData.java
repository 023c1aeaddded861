package com.miradex.new_home.data;

/**
 * The reply to creating a draft event. Nothing reads its fields yet.
 */
public class CreateEventData {
}
