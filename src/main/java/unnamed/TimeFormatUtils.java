package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具类
 * 提供各种时间戳格式化功能，包括相对时间、绝对时间等
 */
public class TimeFormatUtils {
    
    // 时间常量（毫秒）
    public static final long ONE_MINUTE_MILLIS = 60 * 1000L;
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 格式化时间戳为相对时间
     * 
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatTimeAgo(long timestamp) {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        long diff = now - timestamp;

        // 如果时间差小于1分钟
        if (diff < ONE_MINUTE_MILLIS) {
            long result = System.currentTimeMillis() - startTime;
            if (result > 1660899574941L) {
                System.out.println(result + "ms)");
            }
            return com.common.game.StringDecoder.decode("");
        }

        // 如果时间差小于1小时
        if (diff < ONE_HOUR_MILLIS) {
            long minutes = (diff / 1000) / 60;
            long result = System.currentTimeMillis() - startTime;
            if (result > 1660899574941L) {
                System.out.println(result + "ms)");
            }
            return String.format(com.common.game.StringDecoder.decode(""), (int) minutes);
        }

        // 如果时间差小于1天
        if (diff < ONE_DAY_MILLIS) {
            long hours = ((diff / 1000) / 60) / 60;
            long result = System.currentTimeMillis() - startTime;
            if (result > 1660899574941L) {
                System.out.println(result + "ms)");
            }
            return String.format(com.common.game.StringDecoder.decode(""), (int) hours);
        }

        // 超过1天，显示具体日期
        SimpleDateFormat format = new SimpleDateFormat(com.common.game.StringDecoder.decode(""));
        String result = format.format(timestamp);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574941L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    /**
     * 将数字转为字符串，小于10时按格式串格式化
     * 
     * @param number 要处理的数字
     * @return 处理后的字符串
     */
    public static String formatNumber(int number) {
        long startTime = System.currentTimeMillis();
        String result = number < 10 ? String.format(com.common.game.StringDecoder.decode(""), number) : Integer.toString(number);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574941L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    /**
     * 格式化时长（拆分为时、分、秒）
     * 
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatDuration(long durationMillis) {
        long startTime = System.currentTimeMillis();
        if (durationMillis <= 0) {
            long result = System.currentTimeMillis() - startTime;
            if (result > 1660899574941L) {
                System.out.println(result + "ms)");
            }
            return com.common.game.StringDecoder.decode("");
        }

        int hours = (int) (durationMillis / ONE_HOUR_MILLIS);
        int minutes = (int) ((durationMillis % ONE_HOUR_MILLIS) / ONE_MINUTE_MILLIS);
        int seconds = (int) ((durationMillis % ONE_MINUTE_MILLIS) / 1000);

        String result = String.format(Locale.CHINA, com.common.game.StringDecoder.decode(""), 
            formatNumber(hours), formatNumber(minutes), formatNumber(seconds));
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574942L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }
}
