/*
 * Renders the organiser's login token and event id as a QR code. onCreate reads the event id,
 * builds the content string from the stored autoLoginToken, and passes it to createQrCode, whose
 * bitmap goes into the image view. createQrCode encodes with ZXing's QRCodeWriter into a square
 * matrix, paints each cell black or white into a pixel array, and wraps the array in an ARGB_8888
 * bitmap.
 */
package com.miradex.activity_manager.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miradex.R;
import com.miradex.util.AppManager;
import com.miradex.util.UserPrefs;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Shows the QR code that logs another device in to this event: the organiser's login token
 * followed by "eventId:" and the event id, as BarCodeLoginActivity reads it.
 */
public class LoginQrCode extends AppCompatActivity implements View.OnClickListener {
    /**
     * The side of the square code, in pixels, used for both the matrix and the bitmap.
     */
    private static final int QR_SIZE = 480;
    private ImageView qrCodeView;
    private AutoLinearLayout backLayout;
    /**
     * Stays -1 when the extra is missing, so the content then ends with "eventId:-1".
     */
    private int eventId = -1;

    private Bitmap createQrCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // matrix.get takes the column first, while the pixel array is stored row by
                    // row. For example, x=3, y=2 lands at index 2*480+3 = 963.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // A null result makes setImageBitmap show no image.
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_qrcode_back:
                AppManager.getInstance().finishActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.login_qrcode);
        eventId = getIntent().getIntExtra("eventId", -1);
        qrCodeView = (ImageView) findViewById(R.id.iv_login_qrcode);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_qrcode_back);
        backLayout.setOnClickListener(this);
        qrCodeView.setImageBitmap(createQrCode(UserPrefs.getString(this, "autoLoginToken", "") + "eventId:" + eventId));
    }
}
