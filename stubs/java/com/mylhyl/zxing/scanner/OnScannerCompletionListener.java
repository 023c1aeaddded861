/*
 * Stand-in for the mylhyl zxingscanner listener (com.mylhyl:zxingscanner), which Maven Central
 * does not serve: told of each code the ScannerView reads.
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
