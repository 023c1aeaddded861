/*
 * Stand-in for RxGalleryFinal's picked-image bean (cn.finalteam.rxgalleryfinal:library), which
 * Maven Central does not serve. getCropPath() is the path of the picked image (its cropped copy
 * when the gallery was asked to crop).
 */
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean {
    private final String path;

    public ImageCropBean(String path) {
        this.path = path;
    }

    public String getCropPath() {
        return path;
    }
}
