/*
 * Builds the attendee form and sends the order. onCreate reads the chosen tickets (ticket id to
 * count), the event id and buyWay, and loads the form fields from the offline cache. It then walks
 * the local Ticket rows of the event and adds a header and one labelled EditText per form field
 * for each attendee counted, recording the ticket id and the edits in two parallel lists. submit
 * walks those lists to build a JSON array, stops at the first empty required field, checks the
 * network and hands the array to SubmitOrderRepository, whose callback either closes both steps or
 * shows the server's message.
 */
package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.activity_manager.manager_fragment.data.SerializableMap;
import com.miradex.activity_manager.manager_fragment.impl.SubmitOrderRepository;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The second step of registering a walk-in attendee, opened from AddAttendPeople with the chosen
 * tickets: one set of the event's cached registration form fields for each ticket chosen. Sending
 * it places one order with these attendees on the server; on success the attendee list is told to
 * refresh and both steps close.
 */
public class AddAttendPeopleNext extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keys are ticket ids as strings and values are counts as strings. For example, {"12": "2"}
     * gives two attendee blocks for ticket 12.
     */
    private SerializableMap selectedMap;
    private int eventId;
    /**
     * Passed on to submitOrder unchanged, as a string.
     */
    private int buyWay;
    /**
     * Stays empty when no form is cached for the event. Each attendee then gets only a header, and
     * submit sends an empty attendeeMap.
     */
    private List<FormType.RespObjectBean> formFields = new ArrayList<>();
    /**
     * One entry per attendee: its ticket id and its field edits, in the order of formFields.
     */
    private List<Integer> attendeeTickets = new ArrayList<>();
    private List<List<EditText>> attendeeEdits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_add_people_next);
        Bundle bundle = getIntent().getExtras();
        selectedMap = (SerializableMap) bundle.getSerializable("map");
        eventId = bundle.getInt("eventId");
        buyWay = bundle.getInt("buyWay");
        findViewById(R.id.ll_next_back).setOnClickListener(this);
        findViewById(R.id.tv_next_submit).setOnClickListener(this);

        // The cache is kept per event under this key and reads as null when nothing is stored.
        String formJson = (String) StorageNetUtils.readSerializable(this, "Form_offline_cache" + eventId);
        if (formJson != null) {
            formFields = new Gson().fromJson(formJson, FormType.class).getRespObject();
        }
        LinearLayout fieldsLayout = (LinearLayout) findViewById(R.id.ll_next_fields);
        // Blocks follow the order of this query, not the map. A ticket missing from the map has a
        // null count and adds no block.
        List<Ticket> tickets = new Select().from(Ticket.class).where(EventTicketProperties.eventIds.eq(eventId)).queryList();
        for (Ticket ticket : tickets) {
            String count = selectedMap.getMap().get("" + ticket.ticketId);
            // The count is parsed on each pass. A value that is not a number throws
            // NumberFormatException here.
            for (int i = 0; count != null && i < Integer.parseInt(count); i++) {
                TextView header = new TextView(this);
                header.setText(ticket.ticketName);
                header.setTextColor(ContextCompat.getColor(this, R.color.fe6900));
                fieldsLayout.addView(header);
                List<EditText> edits = new ArrayList<>();
                for (FormType.RespObjectBean field : formFields) {
                    TextView label = new TextView(this);
                    // Required fields are marked with " *", which submit enforces.
                    label.setText(field.getRequired() == 1 ? field.getShowName() + " *" : field.getShowName());
                    EditText edit = new EditText(this);
                    fieldsLayout.addView(label);
                    fieldsLayout.addView(edit);
                    edits.add(edit);
                }
                // Added only once the edit list is complete, so both lists always grow together
                // and share an index.
                attendeeTickets.add(ticket.ticketId);
                attendeeEdits.add(edits);
            }
        }
    }

    /**
     * Sends the attendees, each with its ticket id and its form values keyed by form field id, once
     * every required field is filled in.
     */
    private void submit() {
        // Example with two attendees and a form of [name (required), email]: if the second
        // attendee's name is blank, a toast names the field and the method returns before any
        // network check, so nothing is sent.
        JSONArray attendees = new JSONArray();
        try {
            for (int i = 0; i < attendeeEdits.size(); i++) {
                JSONObject values = new JSONObject();
                for (int f = 0; f < formFields.size(); f++) {
                    String value = attendeeEdits.get(i).get(f).getText().toString().trim();
                    // The value is trimmed first, so a field of only spaces counts as empty; the
                    // trimmed text is also what gets sent.
                    if (formFields.get(f).getRequired() == 1 && value.isEmpty()) {
                        Toast.makeText(this, getString(R.string.fill_required, formFields.get(f).getShowName()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Keyed by form field id as a string, for example {"101": "value"}.
                    values.put(formFields.get(f).getFormFieldId() + "", value);
                }
                JSONObject attendee = new JSONObject();
                attendee.put("ticketId", attendeeTickets.get(i));
                attendee.put("attendeeMap", values);
                attendees.put(attendee);
            }
        } catch (JSONException e) {
            // If a JSONException is thrown, the loop stops and the array built so far goes on to
            // the network check.
            e.printStackTrace();
        }
        // Checked after validation, so missing fields are still reported when offline.
        if (!StorageNetUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.check_your_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The event id and buyWay go as strings, and the attendees as JSON text.
        new SubmitOrderRepository().submitOrder(this, eventId + "", buyWay + "", attendees.toString(), new ModifyCallback() {
            @Override
            public void onModify(ModifyData modifyData) {
                // Posted sticky, so an attendee list that subscribes later still receives it.
                EventBus.getDefault().postSticky(new MsgEvent("newAddAttendee"));
                // This screen, then AddAttendPeople under it.
                AppManager.getInstance().finishActivity();
                AppManager.getInstance().finishActivity();
            }

            @Override
            public void onModifyFailed(ModifyData modifyData) {
                // Shows the server's respObject as the message and leaves the screen open with the
                // entries intact.
                Toast.makeText(AddAttendPeopleNext.this, modifyData.getRespObject(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.tv_next_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * These callbacks for permission request code 1 take no action.
     */
    @PermissionGrant(1)
    public void permissionGranted() {
    }

    @PermissionDenied(1)
    public void permissionDenied() {
    }
}
