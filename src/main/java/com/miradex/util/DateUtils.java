/*
 * Parses "yyyy-MM-dd HH:mm" strings and compares them with the current clock to classify an
 * activity window as not started, running or over, or to count days until it starts. Each method
 * builds its own SimpleDateFormat per call. Parse failures are printed and turned into a neutral
 * result (false, "" or null) instead of being thrown. Email and digit checks are plain string
 * helpers.
 */
package com.miradex.util;

import com.miradex.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class DateUtils {

	/**
	 * Returns true before start and while running, and false after end. It also returns false when
	 * now exactly equals end, because no branch matches and the default stays. Unparseable input
	 * also gives false.
	 */
	public static Boolean isActive(String startTime, String endTime) {
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		Boolean isIncluded = false;
		try {
			
			Date d1 = df.parse(startTime);
			Date d2 = df.parse(endTime);
			Date d3 = new Date(System.currentTimeMillis());
			
			if (null != d1 && null != d2) {
				// Parsed times have minute precision while the clock has milliseconds, so this
				// matches only in the exact millisecond of the start minute.
				if (d3.equals(d1)) {
					isIncluded = true;
				}
				else if (d3.before(d1)) {
					isIncluded = true;
				}
				else if (d3.after(d1) && d3.before(d2)) {
					// In active
					isIncluded = true;
				}
				else if (d3.after(d2)) {
					isIncluded = false;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			isIncluded = false;
		}
		return isIncluded;
	}
	
	/**
	 * 验证邮箱
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isValidEmail(String email) {
		Pattern p = Pattern
				.compile("^[A-Z0-9a-z._%+-]+@([A-Za-z0-9_-]+\\.)+[A-Za-z]{2,}");
		return p.matcher(email).matches();
	}
	
	/**
	 * Returns the resource id as decimal text, not the localized string, so callers must parse it
	 * back to an int. An empty string means a parse failure or that now equals end exactly.
	 */
	public static String getActivityStatusRes(String startTime, String endTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		try {
			
			Date d1 = df.parse(startTime);
			Date d2 = df.parse(endTime);
			Date d3 = new Date(System.currentTimeMillis());
			
			if (null != d1 && null != d2) {
				if (d3.equals(d1)) {
					return String.valueOf(R.string.running);
				}
				else if (d3.before(d1)) {
					return String.valueOf(R.string.not_start);
				}
				else if (d3.after(d1) && d3.before(d2)) {
					// In active
					return String.valueOf(R.string.running);
				}
				else if (d3.after(d2)) {
					return String.valueOf(R.string.stop);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

   public static boolean containsDigit(String str) {  
       boolean flag = false;  
       // Character.isDigit also accepts non-ASCII Unicode digits. An empty string gives false.
       for (int i = 0, len = str.length(); i < len; i++) {  
           if (Character.isDigit(str.charAt(i))) {  
               flag = true;  
               break;  
           }  
       }  
       return flag;  
   }
   
   public static Date parseDateTime(String dt)  
   {  
       Date dtDate = null;  
       // With a ParsePosition, parse does not throw. It returns null on failure and ignores any
       // characters after the minutes.
       ParsePosition pos = new ParsePosition(0);  
       SimpleDateFormat dateFormat;  
       dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);          
       dtDate = dateFormat.parse(dt, pos);  
       return dtDate;  
   }
   
   public static boolean isBeforeDate(String startTime, String endTime) {
	   boolean isBefore = false;
	   SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
	   try {
		Date d1 = df.parse(startTime);
		Date d2 = df.parse(endTime);
		if (null != d1 && null != d2) {
			// Strictly earlier only: equal times and parse failures both give false.
			if (d1.before(d2)) {
				isBefore = true;
			} else {
				isBefore = false;
			}
		}
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return isBefore;
   }
   /**
    * 获取距活动开始的天数，进行中时返回 "start"
    * @param startTime
    * @param endTime
    * @return
    */
	public static String getCountdownText(String startTime, String endTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		try {
			Date d1 = df.parse(startTime);
			Date d2 = df.parse(endTime);
			Date d3 = new Date(System.currentTimeMillis());
			if (null != d1 && null != d2) {
				// In active.
				if (d3.equals(d1) || (d3.after(d1) && d3.before(d2))) {
					return "start";
				} else if (d3.before(d1)) {
					final long online_perioid = d1.getTime() - d3.getTime();
					// Integer division truncates toward zero. A start 36 hours ahead is
					// 129,600,000 ms / 86,400,000, giving "1", and anything under a day gives "0".
					long num = online_perioid / (24 * 60 * 60 * 1000);
					return num + "";
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached after end, exactly at end, or on a parse failure.
		return "";
	}
}
