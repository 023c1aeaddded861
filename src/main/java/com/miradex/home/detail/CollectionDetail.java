/*
 * Lists the passes at one collection point and, when online, the event's in-venue count. onCreate
 * binds the views and a CheckInAdapter over the shared checkInList. onResume refills that list
 * from DetailRequestImpl or, offline or on failure, from BackupCollection rows. It also asks
 * SharePresenter for the count, which returns through showSuccess. Rows lead on to
 * CollectPeopleDetail; the scan button leads to CollectionBarcode.
 */
package com.miradex.home.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.mvp.view.ShareView;
import com.miradex.activity_manager.manager_fragment.presenter.SharePresenter;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.BackupCollection;
import com.miradex.database.BackupCollectionProperties;
import com.miradex.home.adapter.CheckInAdapter;
import com.miradex.home.callback.DetailCallback;
import com.miradex.home.data.CollectDetailData;
import com.miradex.home.mvp.network.DetailRequestImpl;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Who passed one collection point, opened from the home lists ("collect_child", which can go on
 * to scanning there) and from CollectManagerFragment ("collect_manager"). Online the list and the
 * event's in-venue count come from the server; offline, or when the server cannot answer, the
 * passes kept on this device (BackupCollection) are shown. A row opens the attendee's details.
 */
public class CollectionDetail extends AppCompatActivity implements View.OnClickListener, ShareView {
    private ListView checkInListView;
    private TextView nameView, scanView, inVenueView;
    private AutoLinearLayout backLayout;
    private int eventId;
    private int collectionId;
    private String collectionName;
    /**
     * Only "collect_child" shows the scan button; any other value leaves the button's visibility
     * as the layout sets it.
     */
    private String collect;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place, never
     * replaced.
     */
    private List<CollectDetailData.RespObjectBean.CheckInListBean> checkInList = new ArrayList<>();
    private CheckInAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_collection_detail);
        eventId = getIntent().getIntExtra("eventId", 0);
        collectionId = getIntent().getIntExtra("collectionId", 0);
        collectionName = getIntent().getStringExtra("collectionName");
        collect = getIntent().getStringExtra("collect");
        checkInListView = (ListView) findViewById(R.id.lv_collection_detail);
        nameView = (TextView) findViewById(R.id.tv_collection_detail_name);
        scanView = (TextView) findViewById(R.id.tv_collection_detail_scan);
        inVenueView = (TextView) findViewById(R.id.tv_in_venue_count);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_collection_detail_back);
        nameView.setText(collectionName);
        // Called on the literal, so a null extra simply fails the test.
        if ("collect_child".equals(collect)) {
            scanView.setVisibility(View.VISIBLE);
        }
        adapter = new CheckInAdapter(checkInList, this);
        checkInListView.setAdapter(adapter);
        backLayout.setOnClickListener(this);
        scanView.setOnClickListener(this);
        checkInListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes checkInList directly, which matches the adapter's rows because
                // both share that list.
                CollectDetailData.RespObjectBean.CheckInListBean row = checkInList.get(position);
                // The attendee's details are the ones kept on this device.
                Attendee attendee = new Select().from(Attendee.class)
                        .where(AttendeeColumns.eventId.eq(eventId))
                        .and(AttendeeColumns.barcode.eq(row.getAttendeeBarcode()))
                        .querySingle();
                // Rows whose barcode has no attendee stored on this device only show a toast.
                if (attendee != null) {
                    Intent intent = new Intent(CollectionDetail.this, CollectPeopleDetail.class);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("attendId", attendee.attendeeId);
                    intent.putExtra("ticketId", attendee.ticketId);
                    // The name comes from the list row, not from the local attendee record.
                    intent.putExtra("userName", row.getAttendeeName());
                    startActivity(intent);
                } else {
                    Toast.makeText(CollectionDetail.this, R.string.people_not_exist, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loaded on every return, so passes scanned meanwhile show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StorageNetUtils.isNetworkConnected(this)) {
            // userId falls back to an empty string when none is stored.
            new DetailRequestImpl().request(this, UserPrefs.getString(this, "userId", ""), collectionId + "", new DetailCallback() {
                @Override
                public void onSuccess(CollectDetailData detailData) {
                    // Only a 200 reply reaches here; DetailRequestImpl sends every other status
                    // and any error to onFailure.
                    showCheckIns(detailData.getRespObject().getCheckInList());
                }

                @Override
                public void onFailure() {
                    // A failed request falls back to the local passes, so the list still shows
                    // records scanned on this device.
                    showLocalCheckIns();
                }
            });
            // The count request runs alongside the list request. Offline it is skipped, leaving
            // the last count shown.
            new SharePresenter(this).loadShare();
        } else {
            showLocalCheckIns();
        }
    }

    private void showLocalCheckIns() {
        // Ordered by id descending, so the newest local pass comes first.
        List<BackupCollection> passes = new Select().from(BackupCollection.class)
                .where(BackupCollectionProperties.eventId.eq(eventId))
                .and(BackupCollectionProperties.collectionId.eq(collectionId))
                .orderBy(BackupCollectionProperties.id, false)
                .queryList();
        List<CollectDetailData.RespObjectBean.CheckInListBean> rows = new ArrayList<>();
        for (BackupCollection pass : passes) {
            // Local passes are wrapped in the server's row type so one adapter serves both
            // sources.
            rows.add(new CollectDetailData.RespObjectBean.CheckInListBean(pass.attendeeName, pass.attendeeCheckInTime, pass.attendeeBarcode));
        }
        showCheckIns(rows);
    }

    private void showCheckIns(List<CollectDetailData.RespObjectBean.CheckInListBean> rows) {
        checkInList.clear();
        checkInList.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getEventId() {
        return eventId + "";
    }

    /**
     * SharePresenter hands the in-venue count text here.
     */
    @Override
    public void showSuccess(String data) {
        inVenueView.setText(data);
    }

    @Override
    public void showFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection_detail_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_collection_detail_scan:
                Intent intent = new Intent(this, CollectionBarcode.class);
                intent.putExtra("collectionId", collectionId);
                intent.putExtra("eventId", eventId);
                // The homepage login type makes the scan screen fetch the point afresh before
                // scanning.
                intent.putExtra("collect_login_type", "collect_login_type_homepage");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
