/*
 * Stand-in for RxGalleryFinal's ImageRadioResultEvent (cn.finalteam.rxgalleryfinal:library, named
 * d.a.d by the app), which Maven Central does not serve: the one image picked; a() = getResult.
 */
package cn.finalteam.rxgalleryfinal.d.a;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;

public class d {
    private final ImageCropBean result;

    public d(ImageCropBean result) {
        this.result = result;
    }

    public ImageCropBean a() {
        return result;
    }
}
