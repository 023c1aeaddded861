/*
 * Scans attendee codes at one collection point, then decides, saves and shows a verdict for each.
 * onCreate reads the event and point ids, loads the stored CollectionRecord and, when online,
 * refreshes it through CollectionInfoPresenter and resends unsynced CollectRecords. Each decoded
 * code goes from OnScannerCompletion to handleBarcode, which judges it locally and saves a record.
 * sendRecord may then replace that verdict with the server's, and keepVerdict stores, counts and
 * shows the result. The collection field is shared by the local judge, the counter and the refresh
 * callback, so the last write to it wins, both on screen and in the database.
 */
package com.miradex.home.detail;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.activity_manager.manager_fragment.mvp.view.CollectionInfoView;
import com.miradex.activity_manager.manager_fragment.presenter.CollectionInfoPresenter;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.BackupCollection;
import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.miradex.util.AppManager;
import com.miradex.util.DateUtils;
import com.miradex.util.ErrorMessages;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.TokenHttpRequests;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The scan screen of one collection point, opened from the home lists and from a collection QR
 * login (collect_login_type tells which). Online, a scanned attendee code is sent to the server,
 * whose verdict counts. Offline (or without a verdict), it is judged against the point's rules
 * kept in CollectionRecord, using the local Attendee table: the attendee's ticket (all, or one of
 * ticketIdStr), the point's time window and, where repeats are not allowed, an earlier legal pass.
 * Each scan is kept as a CollectRecord, each legal pass also as a BackupCollection; records kept
 * offline are sent when the screen opens online.
 * Verdicts use the server's codes: 200 passed, -1 no such attendee, -1004 ticket not accepted,
 * -1003 outside the time window, 301 already passed.
 */
public class CollectionBarcode extends AppCompatActivity implements View.OnClickListener, OnScannerCompletionListener, CollectionInfoView {
    private ScannerView scanner;
    private TextView cameraTip, nameView, countView, resultView, attendeeView;
    private AutoLinearLayout backLayout;
    private int eventId;
    private int collectionId;
    private String collectLoginType;
    /**
     * Null until a point is stored or fetched; while it is null every scan shows -100 and saves
     * nothing.
     */
    private CollectionRecord collection;
    /**
     * The same code read again within 5 s is ignored, as on the check-in scan screen.
     */
    private long lastScanTime = 0;
    /**
     * Updated after every read, whether handled or ignored, while lastScanTime moves only on
     * handled reads.
     */
    private String lastScanCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_collection_barcode);
        // Missing extras default to 0, and the queries below then look for event 0 and point 0.
        eventId = getIntent().getIntExtra("eventId", 0);
        collectionId = getIntent().getIntExtra("collectionId", 0);
        collectLoginType = getIntent().getStringExtra("collect_login_type");
        // Views must be bound before showCollection writes to them.
        initViews();
        // querySingle gives null when no point is stored for this pair, and handleBarcode checks
        // for that.
        collection = new Select().from(CollectionRecord.class)
                .where(CollectionColumns.eventIdColumn.eq(eventId))
                .and(CollectionColumns.collectPointIdColumn.eq(collectionId))
                .querySingle();
        showCollection();
        if (StorageNetUtils.isNetworkConnected(this)) {
            // A QR login has just stored the point; from the home page it is fetched afresh.
            if ("collect_login_type_homepage".equals(collectLoginType)) {
                new CollectionInfoPresenter(this).loadCollectionInfo();
            }
            // Only NOT_SYNCED records of this event and point are resent. Each send marks its
            // record SYNCED once the server answers with a status other than 101 or 253.
            List<CollectRecord> pending = new Select().from(CollectRecord.class)
                    .where(CollectRecordProperties.eventId.eq(eventId))
                    .and(CollectRecordProperties.collectionId.eq(collectionId))
                    .and(CollectRecordProperties.collectIsSync.eq(Constants.NOT_SYNCED))
                    .queryList();
            for (CollectRecord record : pending) {
                // Sent without a callback, so these resends change no verdict on screen.
                sendRecord(this, record);
            }
        }
    }

    private void initViews() {
        scanner = (ScannerView) findViewById(R.id.collection_barcode_scanner);
        cameraTip = (TextView) findViewById(R.id.collection_isAllowCamera);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_collection_barcode_back);
        nameView = (TextView) findViewById(R.id.tv_collection_barcode_name);
        countView = (TextView) findViewById(R.id.tv_collection_barcode_count);
        resultView = (TextView) findViewById(R.id.tv_collection_result);
        attendeeView = (TextView) findViewById(R.id.tv_collection_attendee);
        backLayout.setOnClickListener(this);
        scanner.setOnScannerCompletionListener(this);
        scanner.setLaserFrameBoundColor(0xFFFE6900);
        scanner.setLaserLineHeight(1);
        scanner.setLaserColor(0xFFFE6900);
        // Request code 2 must match the @PermissionGrant(2) and @PermissionDenied(2) handlers
        // below; the permission proxy routes only that code.
        MPermissions.requestPermissions(this, 2, Manifest.permission.CAMERA);
    }

    private void showCollection() {
        if (collection != null) {
            nameView.setText(collection.collectionName);
            // Joined with an empty string because setText(int) would take the number as a resource
            // id.
            countView.setText(collection.checkinCount + "");
        }
    }

    private void handleBarcode(String code) {
        // Without a point there are no rules to judge by, so -100 is shown and no record is saved.
        if (collection == null) {
            showVerdict(-100, null);
            return;
        }
        // Attendees are matched by barcode within this event only; when none is found the verdict
        // is -1.
        final Attendee attendee = new Select().from(Attendee.class)
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.barcode.eq(code))
                .querySingle();
        final int verdict;
        if (attendee == null) {
            verdict = -1;
        } else if (collection.isAllTicket != 1 && !("," + collection.ticketIdStr + ",").contains("," + attendee.ticketId + ",")) {
            verdict = -1004;
        } else if (!(R.string.running + "").equals(DateUtils.getActivityStatusRes(collection.startTime, collection.endTime))) {
            verdict = -1003;
        } else if (collection.isRepeat == 0 && new Select().from(CollectRecord.class)
                .where(CollectRecordProperties.eventId.eq(eventId))
                .and(CollectRecordProperties.collectionId.eq(collectionId))
                .and(CollectRecordProperties.attendeeBarcode.eq(code))
                .and(CollectRecordProperties.isLegal.eq(1))
                .querySingle() != null) {
            verdict = 301;
        } else {
            verdict = 200;
        }

        // Saved as NOT_SYNCED before any request, so the scan survives a failed or missing answer
        // and onCreate resends it on the next online open.
        final CollectRecord record = new CollectRecord();
        record.eventId = eventId;
        record.collectionId = collectionId;
        // The time has minute precision, set by currentTime.
        record.attendeeCheckInTime = currentTime();
        record.attendeeBarcode = code;
        record.isLegal = verdict == 200 ? 1 : 0;
        record.collectIsSync = Constants.NOT_SYNCED;
        record.save();
        if (StorageNetUtils.isNetworkConnected(this)) {
            // Online the server's verdict counts; without one, the one judged here.
            sendRecord(this, record, new StringDataCallback() {
                @Override
                public void onResponse(StringData stringData, int id) {
                    int status = stringData.getRetStatus();
                    // 101 and 253 refuse the caller rather than judge the code, so the local
                    // verdict stands. Any other status, say 301, replaces it, even where the local
                    // check passed.
                    keepVerdict(record, status == 101 || status == 253 ? verdict : status, attendee);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    keepVerdict(record, verdict, attendee);
                }
            });
        } else {
            keepVerdict(record, verdict, attendee);
        }
    }

    /**
     * Keeps the record's verdict, a legal pass also as a BackupCollection with what the device
     * knows of the attendee, counts it and shows it.
     */
    private void keepVerdict(CollectRecord record, int verdict, Attendee attendee) {
        // Set again because the server's verdict may differ from the one saved in handleBarcode,
        // and the repeat check reads this flag.
        record.isLegal = verdict == 200 ? 1 : 0;
        record.save();
        if (verdict == 200) {
            BackupCollection passed = new BackupCollection();
            passed.eventId = eventId;
            passed.collectionId = collectionId;
            // Null when the code is unknown on this device but the server passed it; the name and
            // image fields then stay unset.
            if (attendee != null) {
                passed.attendeeName = attendee.name;
                passed.attendeePinyinName = attendee.pinyinName;
                passed.attendeeImg = attendee.avatar;
            }
            passed.attendeeCheckInTime = record.attendeeCheckInTime;
            passed.attendeeBarcode = record.attendeeBarcode;
            passed.save();
            // The count grows only on this device; a later onCollectionInfoLoaded replaces it with
            // the server's count.
            collection.checkinCount++;
            collection.save();
            showCollection();
        }
        showVerdict(verdict, attendee);
    }

    private void showVerdict(int verdict, Attendee attendee) {
        if (verdict == 200) {
            resultView.setText(R.string.collect_success);
            resultView.setTextColor(ContextCompat.getColor(this, R.color.a59c709));
        } else {
            // Every non-200 code, including -100, is turned into text by ErrorMessages.
            resultView.setText(ErrorMessages.getErrorMessage(verdict));
            resultView.setTextColor(ContextCompat.getColor(this, R.color.aFF1D00));
        }
        // Cleared for unknown codes so a previous attendee's name does not linger.
        attendeeView.setText(attendee == null ? "" : attendee.name);
    }

    /**
     * The server judges the pass again from its own data; once it has answered, the record is
     * synced. NetWorkBroadcast sends the records kept offline with it too.
     */
    public static void sendRecord(Context context, final CollectRecord record) {
        // With a null callback the reply only updates collectIsSync.
        sendRecord(context, record, null);
    }

    /** With a verdict callback, the server's answer (or error) is handed on to it too. */
    private static void sendRecord(Context context, final CollectRecord record, final StringDataCallback verdictCallback) {
        // Point id, code and scan time go as form parameters; the event id is part of the path.
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/recordCollectionData/" + record.eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("collectionId", record.collectionId + "")
                .addParams("barcode", record.attendeeBarcode)
                .addParams("checkinTime", record.attendeeCheckInTime)
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                        // 101 and 253 refuse the caller; any other status is the server's verdict.
                        if (stringData.getRetStatus() != 101 && stringData.getRetStatus() != 253) {
                            record.collectIsSync = Constants.SYNCED;
                            record.save();
                        }
                        if (verdictCallback != null) {
                            verdictCallback.onResponse(stringData, id);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On an error the record stays NOT_SYNCED, so it is sent again on a later
                        // online open.
                        if (verdictCallback != null) {
                            verdictCallback.onError(call, e, id);
                        }
                    }
                }
        );
    }

    private String currentTime() {
        // A new formatter is built per call, using the device locale. Two scans within the same
        // minute get the same time string.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return df.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap bitmap) {
        // Restarting the preview at once keeps the scanner reading after every result, ignored
        // ones included.
        scanner.restartPreviewAfterDelay(0L);
        // Example: code A handled at 0 s; A again at 3 s is ignored; A at 6 s is handled. B at 1 s
        // is handled at once because it differs from the last code.
        if (!lastScanCode.equals(result.toString()) || System.currentTimeMillis() - lastScanTime > 5000) {
            lastScanTime = System.currentTimeMillis();
            handleBarcode(result.toString());
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        lastScanCode = result.toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * CollectionInfoPresenter reads the ids as strings through these two methods.
     */
    @Override
    public String getEventIdString() {
        return eventId + "";
    }

    @Override
    public String getCollectionId() {
        return collectionId + "";
    }

    /**
     * Keeps the point as fetched, in place of what was stored for it.
     */
    @Override
    public void onCollectionInfoLoaded(CollectionInfoData collectionInfoData) {
        CollectionInfoData.RespObjectBean info = collectionInfoData.getRespObject();
        // When no point is stored, a new record is made with both ids, so later scans can be
        // judged.
        if (collection == null) {
            collection = new CollectionRecord();
            collection.eventId = eventId;
            collection.collectPointId = collectionId;
        }
        collection.collectionName = info.getCollectionName();
        collection.userEmail = info.getUserEmail();
        collection.collectionType = info.getCollectionType();
        collection.isAllTicket = info.getIsAllTicket();
        collection.availableDateType = info.getAvailableDateType();
        collection.startTime = info.getStartTime();
        collection.endTime = info.getEndTime();
        collection.isBegin = info.getIsBegin();
        collection.isRepeat = info.getIsRepeat();
        collection.export = info.getExport();
        // The server's count replaces any increments made locally by keepVerdict.
        collection.checkinCount = info.getCheckinCount();
        collection.ticketNames = info.getTicketStr();
        collection.ticketIdStr = info.getTicketIdStr();
        collection.showNum = info.getShowNum();
        // Stored, so the next offline open judges scans by these rules.
        collection.save();
        showCollection();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection_barcode_back:
                // Closed through AppManager, which registered this activity in onCreate.
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }

    @PermissionGrant(2)
    public void onPermissionGranted() {
        cameraTip.setVisibility(View.GONE);
    }

    @PermissionDenied(2)
    public void onPermissionDenied() {
        cameraTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what calls the annotated handlers through the permission
        // proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        // The scanner pauses before the activity does, and resumes before it too.
        scanner.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        scanner.onResume();
        super.onResume();
    }
}
