package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miradex.activity_manager.manager_fragment.data.SerializableMap;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

/**
 * The second step of registering a walk-in attendee, opened from AddAttendPeople with the chosen
 * tickets. So far it only takes what AddAttendPeople hands on.
 */
public class AddAttendPeopleNext extends AppCompatActivity {
    private SerializableMap selectedMap;
    private int eventId;
    private int buyWay;
    private int stType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        selectedMap = (SerializableMap) bundle.getSerializable("map");
        eventId = bundle.getInt("eventId");
        buyWay = bundle.getInt("buyWay");
        stType = bundle.getInt("stType");
    }

    @PermissionGrant(1)
    public void permissionGranted() {
    }

    @PermissionDenied(1)
    public void permissionDenied() {
    }
}
