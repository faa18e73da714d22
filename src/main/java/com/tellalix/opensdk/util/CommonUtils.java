/*
 * Static helpers that test strings and lists for null or emptiness, parse integers with a fallback
 * of 0, detect punctuation and control characters by regex, and report the total size of mounted
 * external storage as a formatted string.
 */
package com.tellalix.opensdk.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String string) {
        // Because of trim(), a whitespace-only string such as "   " also counts as blank.
        return (string == null || string.trim().isEmpty());
    }

    public static boolean isNotBlank(String string) {
        return !isBlank(string);
    }

    /**
     * 判断列表是否为空
     */
    public static boolean isListEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * 安全转化为Int，避免转化异常导致闪退
     */
    public static int parseIntSafe(String string) {
        // Null, blank and unparsable input all return 0, so a result of 0 cannot be told apart
        // from a parsed "0".
        int integer = 0;
        if (isNotBlank(string)) {
            try {
                integer = Integer.parseInt(string);
            } catch (NumberFormatException ex) {

            }
        }
        return integer;
    }

    /**
     * 判断是否包含特殊字符或者转义字符，返回true，不包含就返回false；
     */
    public static boolean containsSpecialChar(String str) {
        // The character class covers ASCII and full-width punctuation, including the space and the
        // underscore, with newline, carriage return and tab as alternatives. find() matches
        // anywhere in the string, so one such character is enough.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalStorageSize(Context context){
        String fileSize="0";
        File path=null;
        StatFs stat;
        if(isExternalStorageMounted()){
            path= Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            // This is total capacity, not free space: block size times block count goes to
            // formatFileSize. When storage is not mounted, the unformatted "0" is returned.
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            fileSize = Formatter.formatFileSize(context,blockCount * blockSize);
        }
        return fileSize;
    }
}
