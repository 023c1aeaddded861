package com.miradex.util;

import java.util.regex.Pattern;

/**
 * Checks the form of a mainland China mobile number: eleven digits starting with 1 and a second
 * digit from 3 to 9.
 */
public class PhoneNumberValidator {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
