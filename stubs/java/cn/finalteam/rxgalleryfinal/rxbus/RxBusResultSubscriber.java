/*
 * Stand-in for RxGalleryFinal's RxBusResultSubscriber (cn.finalteam.rxgalleryfinal:library), which
 * Maven Central does not serve: receives the gallery's result in onEvent.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultSubscriber<T> {

    protected abstract void onEvent(T event);

    public final void onNext(T event) {
        onEvent(event);
    }
}
