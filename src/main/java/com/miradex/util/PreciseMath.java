/*
 * Does double arithmetic through BigDecimal built from decimal strings to avoid binary rounding
 * noise.
 */
package com.miradex.util;

import java.math.BigDecimal;

public class PreciseMath {

	public static double add(double v1, double v2) {
		// Going through Double.toString makes add(0.1, 0.2) return 0.3 instead of
		// 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}
	
	public static double toDouble(float f) {
		// String.valueOf turns 0.1f into "0.1", so the result is 0.1 rather than
		// 0.10000000149011612.
		BigDecimal decimal = new BigDecimal(String.valueOf(f));
		return decimal.doubleValue();
	}
	
	public static double subtract(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}
}
