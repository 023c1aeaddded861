package com.miradex.new_home.new_activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Publishing an event, opened from HomePage's popup; it shows an empty screen yet.
 */
public class ReleaseEvent extends AppCompatActivity {
}
