/*
 * Converts between date text, Date objects and epoch milliseconds, and compares dates, building a
 * fresh SimpleDateFormat on each call so no formatter is shared. Parsing and formatting use
 * Locale.US, giving English day and month names, except getDate(String), which uses the device
 * locale. Most helpers catch errors, print them and answer null, 0 or false. getDateForWall parses
 * with getDateFromStr, then picks formatDateForWall or formatTimeForWall, which reparse and
 * reformat through the three-argument formatDate.
 */
package brabenor.myly.admin.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String getDate(String formate) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Strips every hyphen, then keeps the first 10 characters; text shorter than 10 characters
     * after stripping throws StringIndexOutOfBoundsException.
     */
    public static String convertToSystemDate(String itemDate) {
        itemDate = itemDate.replace("-", "");
        return itemDate.substring(0, 10);

    }

    public static String formatDate(String pattern, Date date) {
        String result = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    public static String formatDate(String patternFrom, String patternTo, String date) {
        String result = null;
        try {

            result = formatDate(patternTo, (new SimpleDateFormat(patternFrom, Locale.US)).parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    public static String formatDateForWall(String patternFrom, String date) {
        return formatDate(patternFrom,"EEE, dd MMM",date);
    }
    public static String formatTimeForWall(String patternFrom, String date) {
        return formatDate(patternFrom,"hh:mm a",date);
    }
    public static String getDateForWall(String patternFrom, String dateStr) {
        String result =  null;
        try {
            Date date1 = getDateFromStr(patternFrom, dateStr);
            Calendar calendar = Calendar.getInstance();
            // Truncates the current time to local midnight; HOUR_OF_DAY is set last, so midnight
            // holds whether the clock is in AM or PM.
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);

            Date today = new Date(calendar.getTimeInMillis());


            calendar.setTime(date1);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            date1.setTime(calendar.getTimeInMillis());

            // A day before today shows as "EEE, dd MMM", for example a post from yesterday; today
            // or later shows only "hh:mm a". The passed string is reformatted, so the truncation
            // above only drives the choice.
            result = ( date1.compareTo(today) < 0 ) ? formatDateForWall(patternFrom, dateStr) : formatTimeForWall(patternFrom, dateStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    public static Date getDateFromStr(String pattern, String date) {
        Date result =  null;
        try {
            result = (new SimpleDateFormat(pattern, Locale.US)).parse(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    public static String formatDate(String pattern, int year, int month, int day) {
        return formatDate(pattern, getDate(year, month, day));
    }
    /**
     * month is zero-based as in Calendar, matching getCurrentMonth; the time of day stays at the
     * current clock time because only year, month and day are set.
     */
    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return new Date(calendar.getTimeInMillis());
    }
    /**
     * An unparsable string makes getDateFromStr return null, the nested call then fails, and the
     * caught failure leaves 0.
     */
    public static long getDateInMilis(String pattern, String date) {
        long result = 0;
        try {
            result = getDateInMilis(getDateFromStr(pattern, date));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    public static long getDateInMilis(Date date) {
        long result = 0;
        Calendar calendar =  Calendar.getInstance();
        calendar.setTime(date);
        result = calendar.getTimeInMillis();
        return  result;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the sign of date minus date2 as compareTo gives it; a parse failure also returns 0,
     * the same as equal dates.
     */
    public static int compareDate(String date, String date2, String format) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                Locale.US);
        Date date1;
        Date today;
        try {
            date1 = sdf.parse(date);
            today = sdf.parse(date2);
            result = date1.compareTo(today);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Compares against the current instant with its time, so a date-only value for today parses to
     * midnight and compares below now.
     */
    public static int compareDate(String date, String format) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                Locale.US);
        Date date1;
        Date today;
        try {
            date1 = sdf.parse(date);
            today = new Date();
            result = date1.compareTo(today);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Tells whether date, truncated to midnight, lies inclusively between startDate and endDate,
     * which are parsed with rangeFormat and not truncated. Example: start and end both at midnight
     * of one day, date at 15:00 that day; date becomes that midnight, x is 0, y is 0, result true.
     * A parse failure gives false.
     */
    public static boolean checkDateRange(String date, String startDate,String endDate, String dateFormat,String rangeFormat) {
        boolean result = false;
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat,Locale.US);
            Date date1 = dateFormatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            date1.setTime(calendar.getTimeInMillis());
            SimpleDateFormat sdf = new SimpleDateFormat(rangeFormat,Locale.US);
            Date startDate1 = sdf.parse(startDate);
            Date endDate1 = sdf.parse(endDate);

            int x = date1.compareTo(startDate1);
            // The end check runs only when the start check passed; otherwise y is forced to 1, and
            // y < 1 accepts an end equal to date.
            int y = (x >= 0) ? date1.compareTo(endDate1) : 1;

            result = ( x >= 0 && y < 1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
