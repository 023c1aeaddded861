/*
 * Holds one event draft for the screen. eventId starts at -1 and is set from the create reply, and
 * the time and place pages, the field list, adding fields and publishing all read it. Each action
 * creates a fresh presenter with this activity as its view. The presenter calls back into the view
 * methods below, which read the current field values or the last tapped row and reload the list
 * after each change. EventBus messages from the sub-pages trigger a re-save or a sponsor reload,
 * so registration in onCreate is paired with unregistration in onDestroy.
 */
package com.miradex.new_home.new_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.mvp.view.FormView;
import com.miradex.new_home.data.AddFormItemData;
import com.miradex.new_home.data.AddFormResponse;
import com.miradex.new_home.data.CreateEventData;
import com.miradex.new_home.data.GetAllFormData;
import com.miradex.new_home.data.SponsorData;
import com.miradex.new_home.pandect.FormAdapter;
import com.miradex.new_home.pandect.PopFormAdapter;
import com.miradex.new_home.presenter.AddFormItemPresenter;
import com.miradex.new_home.presenter.AddFormPresenter;
import com.miradex.new_home.presenter.AllFormPresenter;
import com.miradex.new_home.presenter.CreateEventPresenter;
import com.miradex.new_home.presenter.FormDeletePresenter;
import com.miradex.new_home.presenter.FormTypePresenter;
import com.miradex.new_home.presenter.SponsorPresenter;
import com.miradex.new_home.presenter.UserSettingPresenter;
import com.miradex.new_home.view.AddFormItemView;
import com.miradex.new_home.view.AddFormResponseView;
import com.miradex.new_home.view.CreateEventFormView;
import com.miradex.new_home.view.CreateEventView;
import com.miradex.new_home.view.GetAllFormView;
import com.miradex.new_home.view.LoadingView;
import com.miradex.new_home.view.SponsorView;
import com.miradex.util.AppManager;
import com.miradex.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 发布活动: saving the name makes the event on the server (a draft of the user) and gives it the
 * id the sub-pages need; its time and place are set on ReleaseEventTime and ReleaseEventLocation,
 * the user's organizers added on ReleaseEventAddSponsor, its registration form edited here (the
 * required toggle and delete of each field, new fields from a popup); 发布 publishes it.
 */
public class ReleaseEvent extends AppCompatActivity implements View.OnClickListener, CreateEventFormView, SponsorView,
        FormView, GetAllFormView, AddFormItemView, AddFormResponseView, CreateEventView {
    private EditText titleEdit;
    private TextView timeText;
    private TextView addressText;
    private TextView sponsorText;
    /**
     * Also the anchor the field popup drops down from.
     */
    private TextView addFormText;
    /**
     * Built on the first showFormPopup call and reused afterwards; null until then.
     */
    private PopupWindow formPopup;
    /**
     * The list formAdapter was built with; it is refilled in place on each load so the adapter
     * keeps showing the same object.
     */
    private ArrayList<FormType.RespObjectBean> formItems = new ArrayList<>();
    /**
     * The list popFormAdapter shows; refilled in place by showAllForms before the popup opens.
     */
    private ArrayList<GetAllFormData.RespObjectBean> newForms = new ArrayList<>();
    private FormAdapter formAdapter;
    private PopFormAdapter popFormAdapter;

    /**
     * Read once in onCreate from UserPrefs, with an empty string when nothing is stored.
     */
    private String userId = "";
    // -1 until the event is saved the first time.
    private int eventId = -1;
    // The form field row and the popup field last tapped; the form requests read them while they run.
    private int formPosition;
    /**
     * Null until a popup row is tapped; getFormName returns it.
     */
    private String newFieldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager, whose finishActivity closes this screen on back and after a
        // successful publish.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.release_event);
        // Read before the sponsor load below, because getCurrentUserId returns this value.
        userId = UserPrefs.getString(this, "userId", "");
        bindViews();
        // Registered after bindViews, because onEvent can call saveEvent, which reads titleEdit.
        EventBus.getDefault().register(this);
        // Organizers load at once, since that request needs no saved event, unlike time, place,
        // fields and publishing.
        new SponsorPresenter(this).loadSponsor();
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in onCreate; a finished screen left registered would still receive
        // sub-page messages.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindViews() {
        titleEdit = (EditText) findViewById(R.id.et_event_title);
        timeText = (TextView) findViewById(R.id.tv_event_time);
        addressText = (TextView) findViewById(R.id.tv_event_address);
        sponsorText = (TextView) findViewById(R.id.tv_event_sponsors);
        addFormText = (TextView) findViewById(R.id.tv_add_form);
        findViewById(R.id.ll_release_event_back).setOnClickListener(this);
        findViewById(R.id.ll_release_event_publish).setOnClickListener(this);
        findViewById(R.id.tv_event_save).setOnClickListener(this);
        findViewById(R.id.rl_event_time).setOnClickListener(this);
        findViewById(R.id.rl_event_location).setOnClickListener(this);
        findViewById(R.id.rl_event_sponsor).setOnClickListener(this);
        addFormText.setOnClickListener(this);

        // The adapter keeps formItems itself, so later loads must clear and refill that list
        // rather than assign a new one.
        formAdapter = new FormAdapter(formItems, this);
        formAdapter.setOnRequiredListener(new FormAdapter.OnRequiredListener() {
            @Override
            public void onRequiredClick(int position) {
                // The row is stored before the presenter starts, because the AddFormResponseView
                // getters read formItems.get(formPosition) instead of taking a position.
                formPosition = position;
                new AddFormPresenter(ReleaseEvent.this).submitAddForm();
            }
        });
        formAdapter.setOnDeleteListener(new FormAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The delete presenter gets no position either; the CreateEventView getters
                // further down read the field at formPosition, for example getEventCity for its
                // id.
                formPosition = position;
                new FormDeletePresenter(ReleaseEvent.this).deleteForm();
            }
        });
        ((ListView) findViewById(R.id.lv_event_form)).setAdapter(formAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_release_event_back:
                // Back closes the screen at once, without saving the name or asking.
                AppManager.getInstance().finishActivity();
                break;
            case R.id.tv_event_save:
                saveEvent();
                break;
            case R.id.rl_event_time:
                // Time, place, adding fields and publishing all need the server's event id, so
                // each waits for isSaved, which also tells the user why nothing opened.
                if (isSaved()) {
                    startActivity(new Intent(this, ReleaseEventTime.class).putExtra("eventId", eventId));
                }
                break;
            case R.id.rl_event_location:
                if (isSaved()) {
                    startActivity(new Intent(this, ReleaseEventLocation.class).putExtra("eventId", eventId));
                }
                break;
            case R.id.rl_event_sponsor:
                // No event id is passed, so this page opens even before the event is saved; it
                // reports success back over EventBus.
                startActivity(new Intent(this, ReleaseEventAddSponsor.class));
                break;
            case R.id.tv_add_form:
                if (isSaved()) {
                    new AllFormPresenter(this).loadAllForms();
                }
                break;
            case R.id.ll_release_event_publish:
                if (isSaved()) {
                    publish();
                }
                break;
            default:
                break;
        }
    }

    /** Saves the name: the first time it makes the event, later it renames it; the reply shows the event. */
    private void saveEvent() {
        // Only an empty name is refused; text of spaces alone passes TextUtils.isEmpty and is
        // sent.
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            showToast("请输入活动名称");
        } else {
            new CreateEventPresenter(this).createEvent();
        }
    }

    private boolean isSaved() {
        // The hint is shown as a side effect when nothing is saved yet, so callers only need the
        // returned boolean.
        if (eventId == -1) {
            showToast("请先保存活动名称");
        }
        return eventId != -1;
    }

    private void publish() {
        // An anonymous LoadingView gives the publish presenter the event id and user id. Its
        // dismissLoading is taken as the success signal: it toasts and closes the screen.
        new UserSettingPresenter(new LoadingView() {
            @Override
            public int getEventId() {
                return eventId;
            }

            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public Context getContext() {
                return ReleaseEvent.this;
            }

            @Override
            public void showLoadingMessage(String msg) {
                // Progress or error text from the publish is only toasted; the screen stays open.
                showToast(msg);
            }

            @Override
            public void dismissLoading() {
                showToast("发布成功");
                AppManager.getInstance().finishActivity();
            }
        }).publishEvent();
    }

    private void loadForm() {
        // Each change to the form ends here, so the list is refilled from the server's state
        // rather than edited locally.
        new FormTypePresenter(this).loadFormTypes();
    }

    private void showFormPopup() {
        // The popup and its list are made once; later calls only refresh the adapter over the
        // refilled newForms.
        if (formPopup == null) {
            ListView list = new ListView(this);
            popFormAdapter = new PopFormAdapter(newForms, this);
            list.setAdapter(popFormAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped field's name is stored before the presenter starts, because
                    // getFormName hands it over instead of a position.
                    newFieldName = newForms.get(position).getFieldName();
                    new AddFormItemPresenter(ReleaseEvent.this).submitAddFormItem();
                }
            });
            // The popup is focusable so it takes input while shown; the background drawable set
            // next is what lets a touch outside dismiss it.
            formPopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            formPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        }
        // Notified on every show because showAllForms has just refilled newForms in place.
        popFormAdapter.notifyDataSetChanged();
        formPopup.showAsDropDown(addFormText);
    }

    /**
     * Delivered on the main thread, since both branches touch views or start presenters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if ("fromChildPage".equals(event.message)) {
            // A sub-page changed the event: saving the name again brings it back as stored.
            saveEvent();
        } else if ("from_ReleaseEventAddSponsor_add_success".equals(event.message)) {
            // Sent by the add-sponsor page after a success; the reload replaces the names shown.
            new SponsorPresenter(this).loadSponsor();
        }
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    // CreateEventFormView: saving the event.

    @Override
    public String getEventName() {
        // By the time this is read, saveEvent has already checked the same text is not empty.
        return titleEdit.getText().toString();
    }

    @Override
    public int getEventCount() {
        // Passes eventId as it is, which is -1 until the first save.
        return eventId;
    }

    @Override
    public void showEventMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCreatedEvent(CreateEventData data) {
        CreateEventData.RespObjectBean event = data.getRespObject();
        // The reply's id replaces -1, which lets isSaved pass for time, place, fields and
        // publishing.
        eventId = event.getEventId();
        // With no start time the row is blanked; otherwise it shows start 至 end, so "10:00" and
        // "12:00" give "10:00 至 12:00".
        timeText.setText(TextUtils.isEmpty(event.getStartTime()) ? "" : event.getStartTime() + " 至 " + event.getEndTime());
        addressText.setText(event.getAddress());
        // Every save, including the one a sub-page message triggers, also reloads the form list.
        loadForm();
    }

    // SponsorView: the user's organizers.

    @Override
    public String getCurrentUserId() {
        return userId;
    }

    @Override
    public void showSponsor(SponsorData response) {
        // Names are joined with 、 and no leading separator, so A, B, C gives "A、B、C"; an empty
        // list clears the text.
        StringBuilder names = new StringBuilder();
        for (SponsorData.RespObjectBean sponsor : response.getRespObject()) {
            names.append(names.length() == 0 ? "" : "、").append(sponsor.getName());
        }
        sponsorText.setText(names);
    }

    @Override
    public void showSponsorError(String msg) {
        showToast(msg);
    }

    // FormView: the event's registration form.

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public String getEventIdForView() {
        // Given as a String; the form loads that read it start only after showCreatedEvent has set
        // a real id.
        return String.valueOf(eventId);
    }

    @Override
    public int getSourceType() {
        // Read only by a load by source type, which this screen does not make.
        return 0;
    }

    @Override
    public void onFormLoaded(FormType object) {
        // Cleared and refilled rather than replaced, because formAdapter holds this list object.
        formItems.clear();
        formItems.addAll(object.getRespObject());
        formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSyncProgress(String message) {
        showToast(message);
    }

    @Override
    public void onFormTypeLoaded(FormType object) {
    }

    @Override
    public void onSyncFinished(String message) {
    }

    // GetAllFormView and AddFormItemView: the fields the event can add, and adding one.

    @Override
    public String getEventId() {
        return String.valueOf(eventId);
    }

    @Override
    public void showAllForms(GetAllFormData response) {
        // The same in-place refill, this time for the popup list, then the popup opens.
        newForms.clear();
        newForms.addAll(response.getRespObject());
        showFormPopup();
    }

    @Override
    public void showAllFormsError(String msg) {
        showToast(msg);
    }

    @Override
    public int getFormType() {
        // Under the name getFormType, this hands the event id to the add-field request.
        return eventId;
    }

    @Override
    public String getFormName() {
        return newFieldName;
    }

    @Override
    public void showFormItem(AddFormItemData data) {
        // Adding starts from a popup row, so formPopup exists here; the popup closes and the list
        // reloads to show the new field.
        formPopup.dismiss();
        loadForm();
    }

    @Override
    public void showFormMessage(String msg) {
        showToast(msg);
    }

    // AddFormResponseView: the required toggle of the tapped field.

    @Override
    public String getFormId() {
        // formPosition must still index formItems when the presenter reads it, since these getters
        // call get with it directly.
        return String.valueOf(formItems.get(formPosition).getFormFieldId());
    }

    @Override
    public String getFormDescription() {
        return formItems.get(formPosition).getShowName();
    }

    @Override
    public String getFormStatus() {
        // The sent status is the opposite of the current one: required 1 gives "0", any other
        // value gives "1", so each tap toggles the flag.
        return formItems.get(formPosition).getRequired() == 1 ? "0" : "1";
    }

    @Override
    public void showFormResponse(AddFormResponse response) {
        // Each of the three form replies reloads the list, so the toggle shows the value the
        // server stored.
        loadForm();
    }

    @Override
    public void showFormSaved(AddFormResponse response) {
        loadForm();
    }

    @Override
    public void showFormUpdated(AddFormResponse response) {
        loadForm();
    }

    @Override
    public void showFormError(String msg) {
        showToast(msg);
    }

    @Override
    public void showEventId(String eventId) {
        showToast(eventId);
    }

    @Override
    public void showFormWarning(String msg) {
        showToast(msg);
    }

    // CreateEventView: deleting the tapped field.

    @Override
    public String getEventTitle() {
        // For the delete, getEventTitle carries the user id and getEventType the event id;
        // getEventCity through getEventStatus describe the field at formPosition.
        return userId;
    }

    @Override
    public int getEventType() {
        return eventId;
    }

    @Override
    public String getEventCity() {
        return String.valueOf(formItems.get(formPosition).getFormFieldId());
    }

    @Override
    public String getEventAddress() {
        return formItems.get(formPosition).getFieldName();
    }

    @Override
    public String getEventDescription() {
        return formItems.get(formPosition).getShowName();
    }

    @Override
    public int getEventStatus() {
        // Passes the field's required flag unchanged, unlike getFormStatus, which flips it.
        return formItems.get(formPosition).getRequired();
    }

    @Override
    public void showEventTitle(String title) {
        showToast(title);
    }

    @Override
    public void dismissLoading() {
        // Whenever the delete presenter calls this, the list reloads so a removed field
        // disappears.
        loadForm();
    }
}
