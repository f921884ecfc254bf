/*
 * Logs its arguments at info level under the tag "LoggerUtils", but only while the static enabled
 * flag is true, and it starts out false. Each argument is converted with String.valueOf and
 * followed by " , ", so the joined text always ends with that separator.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import android.util.Log;

public class LoggerUtils {

    public static boolean enabled ;
    private static String LINE_SEPARATOR = System.getProperty("line.separator");
    public static void log(Object... infos) {
        if (!enabled) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        for (Object info : infos) {
            builder.append(String.valueOf(info));
            builder.append(" , ");
        }
        int MAX_LENGTH = 300;
        int strLength = builder.length();
        int start = 0;
        int end = MAX_LENGTH;
        // The text is logged in 300-character pieces. For a length of 650, the loop logs 0–300 and
        // 300–600, and the tail logs 600–650. When the length is an exact multiple of 300, the
        // tail is an empty string and is still logged.
        for (int i = 0; i < strLength / MAX_LENGTH; i++) {
            start = i * MAX_LENGTH;
            end = start + MAX_LENGTH;
            String str = builder.substring(start, end);
            Log.i("LoggerUtils", str);
        }
        start = strLength / MAX_LENGTH * MAX_LENGTH;
        end = strLength;
        String str = builder.substring(start, end);
        Log.i("LoggerUtils", str);

    }

}
