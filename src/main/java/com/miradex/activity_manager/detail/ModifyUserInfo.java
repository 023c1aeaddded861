package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Editing one attendee's information, opened from AttendPeopleDetailInfo. So far it only takes
 * the attendee it is opened for.
 */
public class ModifyUserInfo extends AppCompatActivity {
    private int eventId;
    private int attendId;
    private String refCode;
    private int position;
    private int ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getIntExtra("eventId", 0);
        attendId = getIntent().getIntExtra("attendId", 0);
        refCode = getIntent().getStringExtra("ref_code");
        position = getIntent().getIntExtra("position", 0);
        ticketId = getIntent().getIntExtra("ticketId", 0);
    }
}
