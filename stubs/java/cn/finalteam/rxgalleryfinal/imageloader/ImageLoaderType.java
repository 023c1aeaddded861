/*
 * Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal:library), which Maven
 * Central does not serve: the loader the gallery would draw thumbnails with.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
