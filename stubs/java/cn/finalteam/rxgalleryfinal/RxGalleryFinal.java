/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal:library), which Maven Central does not
 * serve: picks one image from the device's media store (through the system picker), copies it to
 * the cache, crops the copy to a centred square when asked, and hands its path to the subscriber.
 * radio() changes nothing, as one image is all it picks. The activity given to with() must be a
 * FragmentActivity.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

public class RxGalleryFinal {
    private final Context context;
    private boolean crop;
    private RxBusResultSubscriber<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /** The system picker draws its own thumbnails, so the loader is not needed. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        PickFragment pick = new PickFragment();
        pick.crop = crop;
        pick.subscriber = subscriber;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(pick, "rxgalleryfinal").commit();
    }

    /** Asks the system picker for an image and receives its answer. */
    public static class PickFragment extends Fragment {
        boolean crop;
        RxBusResultSubscriber<ImageRadioResultEvent> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || subscriber == null) {
                return;
            }
            try {
                File picked = new File(getActivity().getCacheDir(), "rxgallery_" + System.currentTimeMillis() + ".jpg");
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(picked);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                String path = crop ? cropSquare(picked) : picked.getPath();
                subscriber.onNext(new ImageRadioResultEvent(new ImageCropBean(path)));
            } catch (IOException e) {
                Log.e("RxGalleryFinal", "picked image unreadable", e);
            }
        }

        /** Writes the centred square of the image next to it; the original path when it cannot be decoded. */
        private static String cropSquare(File source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                return source.getPath();
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            File target = new File(source.getParent(), "crop_" + source.getName());
            OutputStream out = new FileOutputStream(target);
            try {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return target.getPath();
        }
    }
}
