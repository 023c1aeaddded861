/*
 * Shows one attendee's name and the collection form fields cached offline for an event. onCreate
 * registers the activity with AppManager, sets the layout and status bar colour, then runs
 * initViews, loadData and bindListeners in that order. loadData needs the views from initViews
 * because it writes the name and the list adapter into them. It reads ids from the intent and
 * turns each cached field into a FormData row for FormAdapter. The back row closes the screen
 * through AppManager.
 */
package com.miradex.home.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.adapter.FormAdapter;
import com.miradex.activity_manager.manager_fragment.data.FormData;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectPeopleDetail extends Activity implements View.OnClickListener {

    private ListView collectListView;
    private TextView nameView;
    private AutoLinearLayout backLayout;
    private int eventId = -1;
    private int attendId = -1;
    private int ticketId = -1;
    private String userName = "";
    private List<FormData> formDataList = new ArrayList<>();
    private FormAdapter adapter;

    /**
     * 读取传入参数并加载缓存的表单字段
     */
    private void loadData() {
        Intent intent = getIntent();
        // A missing extra yields 0 here, not the -1 the field starts with; attendId and ticketId
        // behave the same way.
        eventId = intent.getIntExtra("eventId", 0);
        attendId = intent.getIntExtra("attendId", 0);
        ticketId = intent.getIntExtra("ticketId", 0);
        userName = intent.getStringExtra("userName");
        nameView.setText(userName);
        // The cache key is the prefix plus the event id, so event 12 reads "Form_offline_cache12";
        // the stored value is cast to String.
        String json = (String) StorageNetUtils.readSerializable(this, "Form_offline_cache" + eventId);
        // With no cached form, the name is still shown but no adapter is set, so the list stays
        // empty.
        if (null == json) {
            return;
        } else {
            FormType formType = new Gson().fromJson(json, FormType.class);//格式化数据
            // Each cached field becomes one row, in cache order, keeping only its show name, field
            // id and type name.
            for (int i = 0; i < formType.getRespObject().size(); i++) {
                FormData formData = new FormData();
                formData.setFormName(formType.getRespObject().get(i).getShowName());
                formData.setFormFieldId(formType.getRespObject().get(i).getFormFieldId());
                formData.setFieldTypeName(formType.getRespObject().get(i).getFieldTypeName());
                formDataList.add(formData);
            }
            // The adapter gets the same event, attendee and ticket ids read from the intent above.
            adapter = new FormAdapter(formDataList, CollectPeopleDetail.this, eventId, attendId, ticketId, "");
            collectListView.setAdapter(adapter);
        }
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    private void initViews() {
        collectListView = (ListView) findViewById(R.id.lv_collect_people);
        nameView = (TextView) findViewById(R.id.tv_collect_detail);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_collect_people_back);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect_people_back:
                // Closing goes through AppManager, which this activity joined in onCreate, instead
                // of calling finish() directly.
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.collect_people_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        initViews();
        loadData();
        bindListeners();
    }


}
