package com.miradex.activity_manager.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miradex.R;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.activity_manager.manager_fragment.mvp.view.ModifyDataView;
import com.miradex.activity_manager.manager_fragment.mvp.view.StatusView;
import com.miradex.activity_manager.manager_fragment.presenter.ModifyDataPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.StatusPresenter;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.util.StorageNetUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing one attendee's information, opened from AttendPeopleDetailInfo: one field for each entry
 * of the event's cached registration form, filled with the attendee's form values, and the remark.
 * Saving keeps the change locally as not synced and tells the attendee list; online it is then
 * sent, the form values through ModifyDataPresenter, whose reply marks the change synced, and the
 * remark and contact fields through StatusPresenter. The presenters see the screen through
 * EditView.
 */
public class ModifyUserInfo extends AppCompatActivity implements View.OnClickListener {
    private int eventId;
    /**
     * 0 for an attendee known only by its ref code.
     */
    private int attendId;
    private String refCode;
    private Attendee attendee;
    private List<FormType.RespObjectBean> formFields = new ArrayList<>();
    private List<EditText> fieldEdits = new ArrayList<>();
    private EditText remarkEdit;

    /**
     * The values last saved, read back by the presenters through the getters below.
     */
    private String formValuesJson = "";
    private String name = "";
    private String phone = "";
    private String email = "";
    private String remark = "";
    private EditView editView = new EditView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_userinfo);
        eventId = getIntent().getIntExtra("eventId", 0);
        attendId = getIntent().getIntExtra("attendId", 0);
        refCode = getIntent().getStringExtra("ref_code");
        if (attendId != 0) {
            attendee = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendId)).querySingle();
        } else {
            attendee = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.refCode.like(refCode)).querySingle();
        }
        findViewById(R.id.ll_modify_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_save).setOnClickListener(this);
        remarkEdit = (EditText) findViewById(R.id.et_modify_remark);
        remarkEdit.setText(attendee.notes);

        // The fields come from the same offline form cache as the detail screen.
        LinearLayout fieldsLayout = (LinearLayout) findViewById(R.id.ll_modify_fields);
        String formJson = (String) StorageNetUtils.readSerializable(this, "Form_offline_cache" + eventId);
        if (formJson != null) {
            formFields = new Gson().fromJson(formJson, FormType.class).getRespObject();
        }
        JSONObject values = formValues();
        for (FormType.RespObjectBean field : formFields) {
            TextView label = new TextView(this);
            label.setText(field.getShowName());
            EditText edit = new EditText(this);
            edit.setText(values.optString(field.getFormFieldId() + ""));
            fieldsLayout.addView(label);
            fieldsLayout.addView(edit);
            fieldEdits.add(edit);
        }
    }

    private JSONObject formValues() {
        try {
            return new JSONObject(attendee.formValuesJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The name, mobile and email follow the form fields of those types, as "add to contacts" on
     * the detail screen reads them.
     */
    private void save() {
        JSONObject values = formValues();
        name = attendee.name;
        phone = attendee.cellphone;
        email = attendee.emailAddr;
        try {
            for (int i = 0; i < formFields.size(); i++) {
                String value = fieldEdits.get(i).getText().toString();
                String type = formFields.get(i).getFieldTypeName();
                values.put(formFields.get(i).getFormFieldId() + "", value);
                if (type.contains("username")) {
                    name = value;
                } else if (type.contains("mobile_phone")) {
                    phone = value;
                } else if (type.contains("email_address")) {
                    email = value;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        formValuesJson = values.toString();
        remark = remarkEdit.getText().toString();

        attendee.formValuesJson = formValuesJson;
        attendee.cellphone = phone;
        attendee.save();
        AttendeeSql.updateNameAndEmail(eventId, attendee.attendeeId, name, email, false, "", attendee.barcode, Constants.NOT_SYNCED);
        AttendeeSql.updateNameAndRemark(eventId, remark, name, attendee.barcode, Constants.NOT_SYNCED);
        // MeetingPersonFragment reads the row again for "name" (code = attendee id); one known
        // only by its ref code gets code 5 with the new name.
        if (attendId != 0) {
            EventBus.getDefault().postSticky(new MsgEvent(attendId, "", "name"));
        } else {
            EventBus.getDefault().postSticky(new MsgEvent(5, name, refCode));
        }

        if (StorageNetUtils.isNetworkConnected(this)) {
            new ModifyDataPresenter(editView).modify(name);
            new StatusPresenter(editView).submit(refCode);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_back:
                finish();
                break;
            case R.id.tv_modify_save:
                save();
                break;
            default:
                break;
        }
    }

    private class EditView implements ModifyDataView, StatusView {
        @Override
        public void showModifyData(ModifyData data, String value) {
            AttendeeSql.updateNameAndEmail(eventId, attendee.attendeeId, value, email, false, "", attendee.barcode, Constants.SYNCED);
            finish();
        }

        /**
         * The change stays saved locally as not synced.
         */
        @Override
        public void showModifyDataFailed(ModifyData data) {
            Toast.makeText(ModifyUserInfo.this, data.getRespObject(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public Context getContext() {
            return ModifyUserInfo.this;
        }

        @Override
        public String getAttendee() {
            return attendId != 0 ? attendId + "" : refCode;
        }

        @Override
        public String getEventId() {
            return eventId + "";
        }

        @Override
        public String getFormValues() {
            return formValuesJson;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPhone() {
            return phone;
        }

        @Override
        public String getEmail() {
            return email;
        }
    }
}
