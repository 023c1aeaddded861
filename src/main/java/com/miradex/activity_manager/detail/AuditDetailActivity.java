/*
 * Shows a swipeable detail view of attendees awaiting audit, starting at the tapped attendee.
 * onCreate reads the attendee list and ids from the launching intent. It then rebuilds form field
 * descriptors from the cached form JSON for the event. Finally it hands everything to
 * AuditViewpagerAdapter.
 */
package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.adapter.AuditViewpagerAdapter;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.FormData;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AuditDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private AuditViewpagerAdapter adapter;
    private ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees;
    private List<FormData> formDataList = new ArrayList<>();
    private int eventId = -1;
    private int position = -1;
    private int attendId = -1;

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_audit);
        // The adapter receives formDataList already filled, so setupViewPager must run after the
        // cache has been parsed.
        adapter = new AuditViewpagerAdapter(attendees, formDataList, eventId, attendId, this);
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so one page on each side of the current page stays
        // loaded.
        viewPager.setOffscreenPageLimit(0);
        // Opens on the attendee at the index passed in "position" rather than on the first page.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_audit_detail);
        // 实现沉浸式状态栏
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        Bundle data = getIntent().getExtras();
        // Raw cast from the serialized extra; a missing "list" extra leaves attendees null.
        attendees = (ArrayList) data.getSerializable("list");
        // Bundle.getInt returns 0 for a missing key, so these fields end up 0, not -1, when an
        // extra is absent.
        eventId = data.getInt("eventId");
        position = data.getInt("position");
        attendId = data.getInt("attendId");
        // The cache key is the prefix plus the event id, for example event 12 reads
        // "Form_offline_cache12".
        String form = (String) StorageNetUtils.readSerializable(AuditDetailActivity.this, "Form_offline_cache" + eventId);
        // With no cached form, formDataList stays empty and the pages get no form fields.
        if (form != null) {
            FormType formType = new Gson().fromJson(form, FormType.class);
            for (int i = 0; i < formType.getRespObject().size(); i++) {
                // Each form field copies its display name, field id and type name, in the order
                // the cache lists them.
                FormData formData = new FormData();
                formData.setFormName(formType.getRespObject().get(i).getShowName());
                formData.setFormFieldId(formType.getRespObject().get(i).getFormFieldId());
                formData.setFieldTypeName(formType.getRespObject().get(i).getFieldTypeName());
                formDataList.add(formData);
            }
        }
        setupViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
