/*
 * Fires onMultiClick once a view has been clicked requiredClicks times, each click within
 * intervalMillis of the one before. Click times are kept per view in a WeakHashMap, but the count
 * is shared across all views.
 */
package com.miradex.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ThrottledClickListener implements View.OnClickListener {

	private int clickCount = 0;
	private int requiredClicks;
	private final long intervalMillis;
	private Map<View, Long> lastClickTimes;

	public ThrottledClickListener(int requiredClicks,long intervalMillis){
		this.requiredClicks = requiredClicks;
		this.intervalMillis = intervalMillis;
		this.lastClickTimes = new WeakHashMap<>();
	}

	@Override
	public void onClick(View v) {
		Long lastClickTime = lastClickTimes.get(v);
		long now = SystemClock.uptimeMillis();
		lastClickTimes.put(v, now);
		if (lastClickTime==null){
			clickCount = 1;
		}else{
			// With 3 clicks and 500 ms: clicks at 0, 300 and 600 count 1, 2 and 3, which fires the
			// callback. A gap of 500 ms or more restarts the count at 1.
			if (now-lastClickTime<intervalMillis){
				clickCount++;
				if (clickCount>=requiredClicks){
					clickCount = 0;
					// Clearing the map makes the next click count as a first click.
					lastClickTimes.clear();
					onMultiClick(v);
				}
			}else{
				clickCount=1;
			}

		}
	}

	public abstract void onMultiClick(View view);
}
