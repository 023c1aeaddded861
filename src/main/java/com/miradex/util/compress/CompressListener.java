package com.miradex.util.compress;

import java.io.File;

/**
 * Hears how an image compression (ImageCompressor) goes: it starts, then gives the
 * compressed file or the error.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
