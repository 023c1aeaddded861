/*
 * Stand-in for Jgraph's Jchart (com.github.mychoices:Jgraph), which Maven Central does not serve:
 * one point of a JcoolGraph series, its value range (lower to upper), the label under it on the x
 * axis, and its colour.
 */
package com.jonas.jgraph.models;

public class Jchart {
    public final float lower;
    public final float upper;
    public final String xmsg;
    public final int color;

    public Jchart(float lower, float upper, String xmsg, int color) {
        this.lower = lower;
        this.upper = upper;
        this.xmsg = xmsg;
        this.color = color;
    }
}
