/*
 * Null-tolerant string checks, conversions between null and empty, first-letter capitalization and
 * UTF-8 URL encoding, all as static helpers on a class that cannot be instantiated.
 */
package com.solraren.android.common.utils.string;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Contains string utility methods.
 */
public class Strings {

    /**
     * Charset name passed to URLEncoder in encode.
     */
    public static final String UTF_8 = "UTF-8";
    @NonNull
    private static final Timber.Tree LOGGER = Timber.tag(Strings.class.getSimpleName());

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "WhileLoopReplaceableByForEach"})
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Utility class
     */
    private Strings() {
    }

    @NonNull
    public static String capitalizeFirstLetter(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length > 0) {
            char firstLetter = charArray[0];
            // Only a lowercase first character is changed, so "hello" becomes "Hello" while "1abc"
            // or "Hello" come back as the same instance.
            if (Character.isLowerCase(firstLetter)) {
                charArray[0] = Character.toUpperCase(firstLetter);
                str = String.valueOf(charArray);
            }
        }
        return str;
    }

    public static String emptyToNull(String str) {
        return isNullOrEmpty(str) ? null : str;
    }

    /**
     * Encodes a string
     * @param stringToEncode the string to encode
     * @return the string encoded
     */
    public static String encode(String stringToEncode) {
        // Null and empty input pass through unchanged rather than being encoded.
        if (isNullOrEmpty(stringToEncode)) {
            return stringToEncode;
        }
        try {
            // Form encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(stringToEncode, UTF_8);
        } catch (UnsupportedEncodingException e) {
            LOGGER.w(e, "Failed to encode sting to UTF, exception : ");
            // Callers must handle null when the charset lookup fails.
            return null;
        }
    }

    public static boolean isBoolean(String str) {
        // Case-sensitive, so "True" or " true" give false.
        return ("true".equals(str) || "false".equals(str));
    }

    public static boolean isInteger(String str) {
        // isDigitsOnly is true for an empty string, hence the extra check; a sign makes "-5"
        // false.
        return (TextUtils.isDigitsOnly(str) && !str.isEmpty());
    }

    @NonNull
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

}
