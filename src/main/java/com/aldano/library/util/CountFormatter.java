/*
 * format picks a unit by the size of the count and keeps one decimal. The formatCount overloads
 * all end in format, and the String one falls back to the text itself.
 */
package com.aldano.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

/**
 * Shows play and viewer counts briefly (12345 as "1.2万", 230000000 as "2.3亿"), and small text
 * helpers the same screens use.
 */
public final class CountFormatter {

    private CountFormatter() {
    }

    public static String format(long count) {
        if (count >= 100000000L) {
            // Rounding can show the next unit's value under this one: 99999 gives 9.9999, printed
            // as "10.0万". Locale.CHINA fixes the decimal point.
            return String.format(Locale.CHINA, "%.1f亿", count / 100000000.0);
        } else if (count >= 10000) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        }
        // Counts under 10000, negative ones included, print as plain digits.
        return String.valueOf(count);
    }

    public static String formatCount(long count) {
        return format(count);
    }

    /** A count sent as text; text that is not a whole number is shown as it is. */
    public static String formatCount(String count) {
        try {
            return format(Long.parseLong(count));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    public static String formatCount(Context context, long count) {
        return format(count);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Puts the text on the clipboard as plain text. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
