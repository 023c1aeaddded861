/*
 * Hosts one event's management screen. onCreate reads the event name, event id, barcode_login mode
 * and stType from the intent extras, wires the scan entry and the three tab labels to onClick,
 * then shows tab 0. showTab swaps the visible fragment inside fl_ac_manager in a single
 * transaction and recolours the labels, building each fragment through createTab the first time it
 * is shown. tabs, tabViews and currentTab share one index scheme: 0 centre, 1 attendees, 2
 * collection points. Back is offered to the fragments through BackHandlerHelper before the
 * activity handles it.
 */
package com.miradex.activity_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.BarCodeCheckIn;
import com.miradex.activity_manager.manager_fragment.CollectManagerFragment;
import com.miradex.activity_manager.manager_fragment.ManagerCenterFragment;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.util.AppManager;

/**
 * Managing one event: the event centre, its attendees and its collection points as tabs, and the
 * entry to check-in by scanning. Opened from the home lists ("barcode_login" "not") and from an
 * event QR login ("barcode_login", a kiosk).
 */
public class AcManager extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opens BarCodeCheckIn for this event.
     */
    private TextView scanView;
    /**
     * The labels indexed like tabs, so onClick, showTab and createTab must agree on which number
     * is which tab.
     */
    private TextView[] tabViews = new TextView[3];
    /**
     * Each tab is created the first time it is shown and then only hidden and shown again.
     */
    private Fragment[] tabs = new Fragment[3];
    /**
     * -1 means nothing is shown yet, so the first showTab has no fragment to hide and no label to
     * grey.
     */
    private int currentTab = -1;
    private String eventName;
    /**
     * Read with getInt, so a missing key gives 0.
     */
    private int eventId;
    /**
     * Only the attendee tab receives this mode.
     */
    private String barcodeLogin;
    private int stType;

    /**
     * Hands each fragment exactly the arguments it reads.
     */
    private Fragment createTab(int index) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Any index other than 0 or 1 builds the collection points tab.
        if (index == 0) {
            fragment = new ManagerCenterFragment();
            args.putString("eventName", eventName);
            args.putInt("eventId", eventId);
            args.putInt("stType", stType);
        } else if (index == 1) {
            fragment = new MeetingPersonFragment();
            args.putInt("eventId", eventId);
            args.putString("barcode_login", barcodeLogin);
            args.putInt("stType", stType);
        } else {
            fragment = new CollectManagerFragment();
            args.putInt("eventId", eventId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example, moving from the centre to the collection points for the first time: hide tabs[0]
     * and grey label 0, create tabs[2] and add it to fl_ac_manager, commit, colour label 2 orange,
     * and set currentTab to 2. Going back to tab 0 later only shows the existing fragment.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            transaction.hide(tabs[currentTab]);
            tabViews[currentTab].setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_ac_manager, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // The transaction is only scheduled here, while the label colour and currentTab change at
        // once.
        transaction.commit();
        tabViews[index].setTextColor(ContextCompat.getColor(this, R.color.fe6900));
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ac_scan:
                Intent intent = new Intent(this, BarCodeCheckIn.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                break;
            case R.id.tv_tab_manager:
                showTab(0);
                break;
            case R.id.tv_tab_person:
                showTab(1);
                break;
            case R.id.tv_tab_collect:
                showTab(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A tab that handles back (closing its search) keeps the screen open.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that screens calling AppManager's finishActivity can close it.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_ac_manager);
        // The starting intent must carry extras: getExtras() returns null when it has none, and
        // the reads below would then throw.
        Bundle extras = getIntent().getExtras();
        eventName = extras.getString("eventName");
        eventId = extras.getInt("eventId");
        barcodeLogin = extras.getString("barcode_login");
        stType = extras.getInt("stType");
        scanView = (TextView) findViewById(R.id.tv_ac_scan);
        tabViews[0] = (TextView) findViewById(R.id.tv_tab_manager);
        tabViews[1] = (TextView) findViewById(R.id.tv_tab_person);
        tabViews[2] = (TextView) findViewById(R.id.tv_tab_collect);
        scanView.setOnClickListener(this);
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        // Runs after tabViews are filled and their listeners set, because showTab colours
        // tabViews[index].
        showTab(0);
    }
}
