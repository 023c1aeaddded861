/*
 * Settings screen whose QR-code row opens LoginQrCode with this screen's eventId and whose back
 * row closes the screen through AppManager.
 */
package com.miradex.activity_manager.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.miradex.R;
import com.miradex.util.AppManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private AutoRelativeLayout loginQrCodeLayout;
    private AutoLinearLayout backLayout;

    /**
     * Read as an int from the "eventId" extra; it stays -1 when that extra is absent, and is
     * passed on unchanged to LoginQrCode.
     */
    private int eventId = -1;

    private void bindListeners(){
        loginQrCodeLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void bindViews() {
        loginQrCodeLayout = (AutoRelativeLayout) findViewById(R.id.rl_login_qrcode);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_set_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The braces scope the intent to this case; the break after them ends it.
            case R.id.rl_login_qrcode: {
                Intent intent = new Intent(SettingActivity.this, LoginQrCode.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
            }
            break;
            case R.id.ll_set_back:
                // Closed through AppManager, which tracks this screen since onCreate, rather than
                // by finish().
                AppManager.getInstance().finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout is set so the back row can finish it through AppManager.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.parameter_set);
        eventId = this.getIntent().getIntExtra("eventId",-1);
        bindViews();
        bindListeners();
    }

}
