/*
 * Scans QR codes to sign in either to an event or to a collection point. Each decoded text goes
 * through handleScanResult, which drops repeats and then dispatches on the text. "eventId:" codes
 * log in with the token through LoginPresenter, and the result comes back to showUserInfo. Without
 * network they open AcManager directly. "collection:" codes load the point's details through
 * CollectionInfoPresenter; onCollectionInfoLoaded stores them locally and opens CollectionBarcode.
 * The parsed eventId, collectionId and loginToken fields are shared between parsing and these
 * callbacks, and getEventIdString and getCollectionId expose them.
 */
package com.miradex.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.miradex.activity_manager.AcManager;
import com.miradex.activity_manager.manager_fragment.mvp.view.CollectionInfoView;
import com.miradex.activity_manager.manager_fragment.presenter.CollectionInfoPresenter;
import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.login.view.LoginView;
import com.miradex.login.presenter.LoginPresenter;
import com.miradex.login.model.UserInfo;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class BarCodeLoginActivity extends Activity implements View.OnClickListener, LoginView,CollectionInfoView, OnScannerCompletionListener {

    private ScannerView scannerView;
    private AutoLinearLayout backLayout;
    private TextView cameraHintView;
    private LoginPresenter autoLoginPresenter;
    private String loginToken = "";
    private int eventId = -1;
    private String collectionId = "";
    private String collectionCode = "";
    private String collectionBarcode = "";
    /**
     * Time of the last scan that was actually handled; together with lastScanResult it suppresses
     * repeats of the same code.
     */
    private long lastScanTime = 0;
    private String lastScanResult="";
    /**
     * Example: "collection:12:7:ab:tok" gives eventId 12, collectionId "7", collectionCode "ab"
     * and token "tok"; part 0 and any parts after index 4 are ignored.
     */
    private void handleCollectionBarcode(String barcode){
        // Vibration comes before validation, so a code that is then rejected still vibrates.
        vibrateDevice();
        // The full text is kept so onCollectionInfoLoaded can save it to preferences.
        collectionBarcode = barcode;
        // The code must split into at least five colon-separated parts with a numeric part 1;
        // any other code gets the wrong-code hint.
        String[] collectionARR = barcode.split(":");
        try {
            // Fields are set one at a time, so "collection:5:9" updates eventId to 5 and
            // collectionId to "9" before index 3 fails.
            eventId = Integer.parseInt(collectionARR[1]);
            collectionId = collectionARR[2];
            collectionCode = collectionARR[3];
            loginToken = collectionARR[4];
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Toast toast = Toast.makeText(this, "请检查二维码是否正确", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // This activity acts as the presenter's view; onCollectionInfoLoaded is that view's result
        // method. Offline, the scan only shows the network hint and nothing is stored.
        if (StorageNetUtils.isNetworkConnected(this)) {
            CollectionInfoPresenter presenter = new CollectionInfoPresenter(this);
            presenter.loadCollectionInfo();
        } else {
            Toast.makeText(this, "请检查您的网络~", Toast.LENGTH_SHORT).show();
        }
    }
    private void handleEventBarcode(String barcode){
        vibrateDevice();
        // Text before "eventId:" is the login token, and text after it must be a plain integer.
        // For example, "abceventId:12" gives token "abc" and event 12; anything else gets the
        // wrong-code hint.
        String[] resultArr = barcode.split("eventId:");
        // The token is assigned before the event id is checked, so a rejected code still replaces
        // loginToken.
        loginToken = resultArr[0];
        try {
            eventId = Integer.parseInt(resultArr[1]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Toast toast = Toast.makeText(this, "请检查二维码是否正确", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (StorageNetUtils.isNetworkConnected(this)) {
            autoLoginPresenter = new LoginPresenter(this);
            // On a successful login, showUserInfo stores the user and moves on.
            autoLoginPresenter.autoLogin(loginToken);
        } else {
            // Offline, the token is not checked. AcManager gets the same extras as in
            // showUserInfo, but without the clear-task flags.
            Intent intent = new Intent(BarCodeLoginActivity.this, AcManager.class);
            Bundle bundle = new Bundle();
            bundle.putInt("eventId", eventId);
            bundle.putString("barcode_login", "barcode_login");
            intent.putExtras(bundle);
            startActivity(intent);
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    /**
     * A text differing from the previous scan is always handled. The same text is handled only if
     * more than 5000 ms have passed since the last handled scan. Example: one code at 0 ms, 3000
     * ms and 5001 ms is handled at 0 and 5001, because the ignored 3000 ms scan leaves
     * lastScanTime at 0.
     */
    private void handleScanResult(String sResult){
        if (lastScanResult.equals(sResult)) {
            if (System.currentTimeMillis() - lastScanTime > 5000) {
                // "eventId:" is checked first, so a text containing both markers takes the event
                // path.
                if (sResult.contains("eventId:")) {
                    handleEventBarcode(sResult);
                } else if (sResult.contains("collection:")) {
                    handleCollectionBarcode(sResult);
                }else {
                    Toast toast = Toast.makeText(this, "请检查二维码是否正确", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                lastScanTime = System.currentTimeMillis();
            }
        } else {
            if (sResult.contains("eventId:")) {
                handleEventBarcode(sResult);
            } else if (sResult.contains("collection:")) {
                handleCollectionBarcode(sResult);
            }else {
                Toast toast = Toast.makeText(this, "请检查二维码是否正确", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            lastScanTime = System.currentTimeMillis();
        }
        // This is updated on every call, even when the scan was ignored.
        lastScanResult=sResult;
    }

    private void initListeners(){
        backLayout.setOnClickListener(this);
        scannerView.setOnScannerCompletionListener(this);
    }

    private void initViews() {
        scannerView = (ScannerView) findViewById(R.id.scanner_login);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_login_back);
        cameraHintView = (TextView) findViewById(R.id.isAllowCamera);
        scannerView.setLaserFrameBoundColor(0xFFFE6900);
        scannerView.setLaserLineHeight(1);
        scannerView.setLaserColor(0xFFFE6900);
    }
    /**
     * Both handlers call this before parsing, so every code carrying a known marker vibrates.
     */
    private void vibrateDevice(){
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // The preview restarts at once so scanning continues; the same code still in view is
        // reported again, and handleScanResult debounces it.
        scannerView.restartPreviewAfterDelay(0L);
        handleScanResult(rawResult.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches through BarCodeLoginActivity$$PermissionProxy to the methods
        // annotated with request code 2.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGrant(2)
    public void onCameraPermissionGranted() {
        // The camera hint shows only after a denial and hides again when access is granted.
        cameraHintView.setVisibility(View.GONE);
    }

    @PermissionDenied(2)
    public void onCameraPermissionDenied() {
        cameraHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getEventIdString() {
        // Gives the current event id as text, e.g. 12 becomes "12"; before any valid scan it is
        // "-1".
        return eventId+"";
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        LoginActivity.saveUserInfo(this, userInfo);
        Intent intent = new Intent(BarCodeLoginActivity.this, AcManager.class);
        Bundle bundle = new Bundle();
        bundle.putInt("eventId", eventId);
        bundle.putString("barcode_login", "barcode_login");
        intent.putExtras(bundle);
        // Clearing the task and starting a new one makes AcManager the root, so back does not
        // return to the scanner.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void onCollectionInfoLoaded(CollectionInfoData collectionInfoData) {
        // Deleting the row for this event and point first keeps one record per pair across
        // repeated scans. collectionId must be numeric here, or parseInt throws.
        SQLite.delete().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(eventId)).and(CollectionColumns.collectPointIdColumn.eq(Integer.parseInt(collectionId))).execute();
        //从网络获取会刷数据
        CollectionInfoData.RespObjectBean collectionInfoBean = collectionInfoData.getRespObject();

        // The columns and values lists are matched by position, 16 of each, so adding or
        // reordering one list requires the same change in the other.
        SQLite.insert(CollectionRecord.class)
                .columns(CollectionColumns.eventIdColumn, CollectionColumns.collectPointIdColumn, CollectionColumns.collectionNameColumn, CollectionColumns.userEmailColumn,
                        CollectionColumns.collectionTypeColumn, CollectionColumns.isAllTicketColumn, CollectionColumns.availableDateTypeColumn, CollectionColumns.startTimeColumn,
                        CollectionColumns.endTimeColumn, CollectionColumns.isBeginColumn, CollectionColumns.isRepeatColumn, CollectionColumns.exportColumn,
                        CollectionColumns.checkinCountColumn, CollectionColumns.ticketStrColumn, CollectionColumns.ticketIdStrColumn, CollectionColumns.showNumColumn)
                .values(eventId, Integer.parseInt(collectionId), collectionInfoBean.getCollectionName(), collectionInfoBean.getUserEmail(),
                        collectionInfoBean.getCollectionType(), collectionInfoBean.getIsAllTicket(), collectionInfoBean.getAvailableDateType(),
                        collectionInfoBean.getStartTime(), collectionInfoBean.getEndTime(), collectionInfoBean.getIsBegin(),
                        collectionInfoBean.getIsRepeat(), collectionInfoBean.getExport(), collectionInfoBean.getCheckinCount(),
                        collectionInfoBean.getTicketStr(), collectionInfoBean.getTicketIdStr(), collectionInfoBean.getShowNum()).execute();
        UserPrefs.saveString(this, "autoCollect", collectionBarcode);
        UserPrefs.saveString(this, "autoLoginToken", loginToken);
        // The row is read back from the database before opening CollectionBarcode. If it is
        // missing, only a log line is written and the scanner stays open.
        CollectionRecord collectionRecord = new Select().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(eventId))
                .and(CollectionColumns.collectPointIdColumn.eq(Integer.parseInt(collectionId)))
                .querySingle();
        if (collectionRecord != null) {
            Intent intent = new Intent(BarCodeLoginActivity.this, CollectionBarcode.class);
            intent.putExtra("eventId", eventId);
            intent.putExtra("collectionId", Integer.parseInt(collectionId));
            intent.putExtra("collect_login_type", "collect_login_type_barcode");
            startActivity(intent);
            AppManager.getInstance().finishCurrentActivity();
        } else {
            Log.e("BarcodeLoginActivity","Collect is null");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_back:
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
        setContentView(R.layout.activity_barcode_login);
        initViews();
        // Request code 2 must match the @PermissionGrant and @PermissionDenied values and the
        // proxy's case 2, or the callbacks are not reached.
        MPermissions.requestPermissions(BarCodeLoginActivity.this, 2, Manifest.permission.CAMERA);
        initListeners();
    }

    @Override
    protected void onResume() {
        // The scanner's camera work follows the activity lifecycle, resuming here and pausing in
        // onPause.
        scannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        scannerView.onPause();
        super.onPause();
    }
}
