/*
 * Ticket-selection screen for adding an attendee to an event. It loads the event's tickets from
 * the database into an AddTicketAdapter. The adapter's two callbacks write the chosen position,
 * price and selection map into shared fields and toggle the next-step controls. Moving on launches
 * AddAttendPeopleNext with that map, the event id, the purchase way and the sale type. Closing the
 * screen posts a sticky "newAddAttendee" event.
 */
package com.miradex.activity_manager.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.adapter.AddTicketAdapter;
import com.miradex.activity_manager.manager_fragment.data.SerializableMap;
import com.miradex.common.Constants;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.util.AppManager;
import com.jaeger.library.StatusBarUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAttendPeople extends AppCompatActivity implements View.OnClickListener {

    private List<Ticket> ticketList;
    private AutoLinearLayout backLayout, nextLayout;
    private RadioGroup ticketRadioGroup;
    private TextView nextText, moneyText;
    private ListView ticketListView;
    private View nextHintView, priceHintView;
    private RadioButton freeRadioButton, moneyRadioButton;
    private Button nextButton;
    private AddTicketAdapter ticketAdapter = null;
    /**
     * The -1 default for eventId is replaced in loadTicketList, where a missing "eventId" extra
     * yields 0.
     */
    private int eventId = -1, saleType = 0;
    private SerializableMap selectedMap = new SerializableMap();
    /**
     * Set to 2 when the total is zero or the free button is checked, and to 3 when the money
     * button is checked.
     */
    private int buyWay = -1;
    /**
     * Both -1 (nothing chosen yet) and 0 are treated as "no ticket selected" by onClick and
     * onResume.
     */
    private int selectedPosition = -1;
    private double selectedPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets the back control close this screen through
        // AppManager.finishActivity.
        AppManager.getInstance().addActivity(AddAttendPeople.this);
        setContentView(R.layout.activity_add_people);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        // Views must be found before loadTicketList, because its listeners write to moneyText and
        // the next-step views.
        findViews();
        loadTicketList();
        bindClickListeners();
    }

    private void findViews() {
        backLayout = findViewById(R.id.ll_add_back);
        nextLayout = findViewById(R.id.ll_add_next);
        nextText = findViewById(R.id.tv_add_next);
        moneyText = findViewById(R.id.tv_add_money);
        nextHintView = findViewById(R.id.view_invisibility);
        priceHintView = findViewById(R.id.view_invisibility1);
        ticketRadioGroup = findViewById(R.id.rg_add_ticket);
        freeRadioButton = findViewById(R.id.rb_add_free);
        moneyRadioButton = findViewById(R.id.rb_add_money);
        nextButton = findViewById(R.id.btn_add_next);
        ticketListView = findViewById(R.id.lv_addpeople_ticket);
    }

    private void bindClickListeners() {
        nextLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void loadTicketList() {
        Intent intent = getIntent();
        eventId = intent.getIntExtra("eventId", 0);
        saleType = intent.getIntExtra("stType", 0);
        ticketList = new Select()
                .from(Ticket.class)
                .where(EventTicketProperties.eventIds.eq(eventId))
                .queryList();

        ticketAdapter = new AddTicketAdapter(ticketList, this);
        ticketListView.setAdapter(ticketAdapter);
        // Any selection enables the next step and shows the price; Java concatenation turns, for
        // example, 12.5 into "12.5" and 0 into "0.0".
        ticketAdapter.setSelectionListener(new AddTicketAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, SerializableMap map, double price) {
                selectedPosition = position;
                selectedPrice = price;
                enableNextStep();
                selectedMap = map;
                moneyText.setText(selectedPrice + "");
                updatePriceVisibility();
            }
        });
        // Position 0 clears the selection and disables the next step. Other positions only refresh
        // the total and keep the current selection and map.
        ticketAdapter.setPriceListener(new AddTicketAdapter.PriceListener() {
            @Override
            public void onTotalChanged(int position, SerializableMap map, double price) {
                if (position == 0) {
                    selectedPosition = position;
                    disableNextStep();
                    selectedMap = map;
                }
                selectedPrice = price;
                moneyText.setText(selectedPrice + "");
                updatePriceVisibility();
            }
        });
    }

    private void updatePriceVisibility() {
        // Exact comparison with 0d. For a total of 0.0, buyWay becomes 2 and the free/paid choice
        // is hidden.
        if (selectedPrice == 0d) {
            buyWay = 2;
            priceHintView.setVisibility(View.INVISIBLE);
            ticketRadioGroup.setVisibility(View.GONE);
        } else {
            priceHintView.setVisibility(View.GONE);
            ticketRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void disableNextStep() {
        // Clearing focusability does not block clicks, so onClick still checks selectedPosition
        // for this layout.
        nextLayout.setFocusable(false);
        nextText.setTextColor(ContextCompat.getColor(this, R.color.ced3d8));
        nextHintView.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.GONE);
    }

    private void enableNextStep() {
        nextLayout.setFocusable(true);
        nextText.setTextColor(ContextCompat.getColor(this, R.color.fe6900));
        nextHintView.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void goToNextStep() {
        // Free when the total is zero (the radio group is then hidden) or neither radio button is
        // checked.
        buyWay = 2;
        // A zero total wins even if the money button is still checked from an earlier paid
        // selection.
        if (selectedPrice == 0d || freeRadioButton.isChecked()) {
            buyWay = 2;
        } else if (moneyRadioButton.isChecked()) {
            buyWay = 3;
        }
        moneyText.setText(selectedPrice + "");
        Intent intent = new Intent(AddAttendPeople.this, AddAttendPeopleNext.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", selectedMap);
        bundle.putInt("eventId", eventId);
        bundle.putInt("buyWay", buyWay);
        bundle.putInt("stType", saleType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.btn_add_next:
                goToNextStep();
                break;
            case R.id.ll_add_next:
                // Only the layout path checks the selection. The button path does not, because the
                // button is visible only after enableNextStep or onResume with a real selection.
                if (selectedPosition != -1 && selectedPosition != 0) {
                    goToNextStep();
                } else {
                    Toast toast = Toast.makeText(this, R.string.select_ticket, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sticky post is kept by EventBus, so a subscriber that registers after this screen
        // closes still receives it. It is posted on every destroy, including a plain back.
        EventBus.getDefault().postSticky(new MsgEvent("newAddAttendee"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the button and hint visibility from the saved selection state, because other
        // screens may have been shown in between.
        if (selectedPosition == 0 || selectedPosition == -1) {
            nextHintView.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            nextHintView.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        updatePriceVisibility();
    }
}
