/*
 * Holds a raw config string set from outside and pulls the quoted Game_Url value out of it with a
 * regex after removing comment lines.
 */
package com.org.base;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonData {
    static String configData = "";

    public static String nativeGetConfigData() {
        return configData;
    }

    public static void setConfigData(String data) {
        configData = data;
    }

    public static String getGameUrl() {
        String url = "";
        // An empty config returns an empty URL without running the regex.
        if (configData.equals(url)) {
            return url;
        }
        // Removes each run that starts with a newline followed by two slashes and ends at the next
        // carriage return, which strips line comments from CRLF text.
        String data = configData.replaceAll("\\n//([\\s\\S]*?)\\r", "");
        Log.i("LayaBox", "data:" + data);
        // The value must be quoted and followed by a comma, so Game_Url : "abc", gives abc; with
        // no match the result is an empty string.
        Pattern p = Pattern.compile("Game_Url\\s?:\\s?\\\"(.+?)\"\\s?,\\s?");
        Matcher m = p.matcher(data);
        String result = "";
        if (m.find()) {
            result = m.group(1);
        }
        return result;
    }
}
