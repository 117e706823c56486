package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date rules of the real-name dialogs.
 */
public final class DateUtils {
    /**
     * Weights for the 17 body digits. The weighted sum modulo 11 indexes CHECK_CODES; e.g. sum 22
     * gives 22 % 11 = 0, which selects '1'.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private DateUtils() {
    }

    /**
     * Checks an 18-character resident ID number: "" when it is valid, else what is wrong with it.
     * A birth date (characters 7 to 14, yyyyMMdd) that is no date throws ParseException.
     */
    public static String validateIdCard(String idCard) throws ParseException {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位数字（末位可为X）";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Not lenient, so an impossible day throws instead of rolling into the next month.
        format.setLenient(false);
        if (format.parse(idCard.substring(6, 14)).after(new Date())) {
            return "身份证号码中的出生日期有误";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码校验位错误";
        }
        return "";
    }
}
