package com.miradex.home.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The scan screen of one collection point, opened from the home lists and from a collection QR
 * login (collect_login_type tells which). So far it only takes the point it is opened for.
 */
public class CollectionBarcode extends AppCompatActivity {
    private int eventId;
    private int collectionId;
    private String collectLoginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getIntExtra("eventId", 0);
        collectionId = getIntent().getIntExtra("collectionId", 0);
        collectLoginType = getIntent().getStringExtra("collect_login_type");
    }
}
