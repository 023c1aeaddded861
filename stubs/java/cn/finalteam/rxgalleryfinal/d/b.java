/*
 * Stand-in for RxGalleryFinal's RxBusResultSubscriber (cn.finalteam.rxgalleryfinal:library, named
 * d.b by the app), which Maven Central does not serve: receives the gallery's result; the app
 * overrides a(T) = onEvent.
 */
package cn.finalteam.rxgalleryfinal.d;

public abstract class b<T> {

    protected abstract void a(T event);

    public final void onNext(T event) {
        a(event);
    }
}
