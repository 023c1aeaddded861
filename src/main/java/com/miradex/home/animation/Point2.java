/*
 * A float x and y pair that PointEvaluator interpolates between.
 */
package com.miradex.home.animation;

public class Point2 {

    float x;
    float y;
    public Point2(float x,float y){
        this.x=x;
        this.y=y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
