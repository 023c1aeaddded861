/*
 * Interpolates between two Point2 values for an animator, moving each coordinate linearly by the
 * fraction.
 */
package com.miradex.home.animation;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        Point2 startPoint =  (Point2)startValue;
        Point2 endPoint = (Point2) endValue;
        // E.g. from (0,0) to (100,50) at fraction 0.5 gives (50,25).
        float x = startPoint.getX() + fraction * (endPoint.getX() - startPoint.getX());
        float y = startPoint.getY() + fraction * (endPoint.getY() - startPoint.getY());

        return new Point2(x, y);
    }
}
