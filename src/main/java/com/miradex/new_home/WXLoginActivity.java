/*
 * Starts WeChat authorization when its button is tapped. It checks that WeChat is installed
 * through the shared MyApplication.wxApi, and either shows a toast or sends a SendAuth request
 * asking for the user-info scope. The reply is not handled in this activity.
 */
package com.miradex.new_home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.miradex.MyApplication;
import com.miradex.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXLoginActivity extends AppCompatActivity {

    private Button loginButton;

    private void sendWxAuthRequest() {
        // Without WeChat installed, no request is sent and only a toast is shown.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "未检测到微信", Toast.LENGTH_SHORT).show();
        } else {
            // 发送授权请求
            SendAuth.Req authRequest = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user profile access; the state value comes back
            // with the reply and can be used to match it.
            authRequest.scope = "snsapi_userinfo";
            authRequest.state = "weChat";
            MyApplication.wxApi.sendReq(authRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxlogin);
        loginButton = (Button) findViewById(R.id.btnWXLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWxAuthRequest();
            }
        });
    }

}
