package com.miradex.home.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Who passed one collection point, opened from the home lists and from CollectManagerFragment
 * (collect tells which). So far it only takes the point it is opened for.
 */
public class CollectionDetail extends AppCompatActivity {
    private int eventId;
    private int collectionId;
    private String collectionName;
    private String collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getIntExtra("eventId", 0);
        collectionId = getIntent().getIntExtra("collectionId", 0);
        collectionName = getIntent().getStringExtra("collectionName");
        collect = getIntent().getStringExtra("collect");
    }
}
