/*
 * Converts calendar dates into Chinese numeral text and builds the year, month and day lists a
 * date picker can offer, capped at today's date. Months follow the Calendar convention of counting
 * from 0 for January, and digits map through CN_NUMBER_NAME. Days and months from 10 upward take
 * the spoken form, such as 十二 or 二十一. getYears supplies years for getMonths(year), whose
 * numberDate values feed getDays(year, month), which calls getMonthLastDay and getWeek. Each call
 * reads the current time afresh, and the class is a lazily created singleton with no state of its
 * own.
 */
package com.talrodor.ade_bug.diary.utils;

import com.talrodor.ade_bug.diary.model.DateChooseModel;
import com.talrodor.ade_bug.diary.model.DayChooseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChineseDateUtil {

    private ChineseDateUtil(){}
    /**
     * Checked once outside the lock so later calls skip synchronizing, and again inside it so
     * concurrent first callers create just one instance.
     */
    private static ChineseDateUtil instance;
    public static ChineseDateUtil getInstance(){
        if (instance == null){
            synchronized (ChineseDateUtil.class){
                if (instance == null){
                    instance = new ChineseDateUtil();
                }
            }
        }
        return instance;
    }

    public int getYearNum(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }
    public int getMonthNum(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January returns 0 and December 11.
        int month = calendar.get(Calendar.MONTH);
        return month;

    }
    public int getDayNum(){
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 获取现在到以前10年的时间
     * @return 集合
     */
    public List<DateChooseModel> getYears(){
        Calendar c = Calendar.getInstance();
        List<DateChooseModel> list = new ArrayList<>();
        int yearNumber = c.get(Calendar.YEAR);
        // Counts down from the current year for ten entries, e.g. in 2024 the list runs from 2024
        // (二零二四) down to 2015.
        for (int i = 0;i < 10;i++){
            DateChooseModel model = new DateChooseModel();
            // yearNumber carries the countdown; writing it into the calendar lets the next line
            // read it back as text.
            c.set(Calendar.YEAR,yearNumber);
            StringBuilder builder = new StringBuilder();
            //获取年份（数字）
            String year_fake = String.valueOf(c.get(Calendar.YEAR));
            //转化为中文日期 年
            for (int j = 0;j < year_fake.length();j++){
                // Each character of the year is a single decimal digit, so its value indexes
                // CN_NUMBER_NAME directly.
                Integer num = Integer.valueOf(String.valueOf(year_fake.charAt(j)));
                builder.append(CN_NUMBER_NAME[num]);
            }
            model.setChineseDate(builder.toString());
            //数字年份
            model.setNumberDate(yearNumber);
            list.add(model);
            yearNumber--;
        }
        return list;
    }

    /**
     * Builds the twelve months as Chinese names with a zero-based numberDate, e.g. i = 3 gives 三
     * with numberDate 2. For a year equal to or after the current one, only months up to the
     * current month are kept, so in May the list stops at 五; earlier years get all twelve.
     */
    public List<DateChooseModel> getMonths(int year){
        List<DateChooseModel> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 1; i < 13;i++){
            String month = String.valueOf(i);
            DateChooseModel model = new DateChooseModel();
            // The loop runs once per digit but assigns the same values each pass; for two-digit
            // months the break exits after the first pass.
            for (int j = 0; j < month.length();j++){
                if (month.length() == 2){
                    // Months ten to twelve are written out whole, since spelling them digit by
                    // digit would read 一零 to 一二.
                    if (i == 10){
                        model.setChineseDate("十");
                        model.setNumberDate(i - 1);
                        break;
                    }else if(i==11){
                        model.setChineseDate("十一");
                        model.setNumberDate(i - 1);
                        break;
                    }else if(i == 12){
                        model.setChineseDate("十二");
                        model.setNumberDate(i - 1);
                        break;
                    }
                }else{
                    model.setChineseDate(CN_NUMBER_NAME[i]);
                    //数字月份，从0开始所以对应 i - 1
                    model.setNumberDate(i - 1);
                }
            }
            /**
             * 判断  如果选取的年份和现在的年份相同，而该月份的数字值却大于当前的月份
             * 则说明是当前年份里面晚于今昔的月份，不应该出现
             */
            if (year >= calendar.get(Calendar.YEAR)){
                // i counts from 1 while MONTH counts from 0, hence the +1: in May MONTH is 4, so i
                // up to 5 passes.
                if (i <= calendar.get(Calendar.MONTH)+1){
                    list.add(model);
                }
            }else{
                list.add(model);
            }
        }
        return list;
    }
    /**
     * Lists every day of the month with its Chinese name, weekday label and a year-month-day key,
     * e.g. getDays(2024, 1) ends at 二十九. When year and month are the current ones, days after
     * today are left out.
     */
    public List<DayChooseModel> getDays(int year ,int month){
        Calendar calendar = Calendar.getInstance();
        // month is zero-based here, matching the numberDate values produced by getMonths.
        int monthLastDay = getMonthLastDay(year, month);
        List<DayChooseModel> list = new ArrayList<>();
        // Both sides of this comparison use zero-based months, so month must come from getMonths
        // or Calendar.MONTH.
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month){
            Logger.e("月份","  **   是本月    年"+year+"  yue "+month);
            for (int i = 1; i <= monthLastDay;i++){
                StringBuilder builder = new StringBuilder();
                DayChooseModel model = new DayChooseModel();
                String day = String.valueOf(i);
                /**
                 * 筛选 如果 选择的月份和现在的月份相同，而选择的 天数之后应该在今天之前
                 * 不应该选择到今天之后的时间
                 */
                if (calendar.get(Calendar.DAY_OF_MONTH) >= i){
                    //当 天数为 两位数时
                    if (day.length() == 2){
                        //转化为 int类型  用于判断 是否处于 十至十九
                        Integer de = Integer.valueOf(String.valueOf(day.charAt(0)));
                        // A tens digit of 1 is omitted so 15 reads 十五 rather than 一十五, and a
                        // trailing zero is skipped so 20 reads 二十.
                        if(!de.equals(1)){
                            builder.append(CN_NUMBER_NAME[de]);
                        }
                        builder.append("十");
                        if (!String.valueOf(day.charAt(1)).equals("0")){
                            builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day.charAt(1)))]);
                        }
                    }else{
                        builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day.charAt(0)))]);
                    }
                    model.setChineseDate(builder.toString());
                    model.setWeek(getWeek(year,month,i));
                    // The key keeps the zero-based month with no zero padding, so 5 March 2024
                    // becomes "2024-2-5".
                    model.setNumberDate(year+"-"+month+"-"+i);
                    model.setDay(i);
                    list.add(model);
                }
            }
        }else{
            // Any month other than the current one, earlier or later, lists every day from 1 to
            // that month's last day.
            Logger.e("月份","  ##   不是本月 年"+year+"  yue "+month);
            for (int i = 1; i <= monthLastDay;i++){
                StringBuilder builder = new StringBuilder();
                DayChooseModel model = new DayChooseModel();
                String day = String.valueOf(i);
                //当 天数为 两位数时
                if (day.length() == 2){
                    //转化为 int类型  用于判断 是否处于 十至十九
                    Integer de = Integer.valueOf(String.valueOf(day.charAt(0)));
                    if(!de.equals(1)){
                        builder.append(CN_NUMBER_NAME[de]);
                    }
                    builder.append("十");
                    if (!String.valueOf(day.charAt(1)).equals("0")){
                        builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day.charAt(1)))]);
                    }
                }else{
                    builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day.charAt(0)))]);
                }
                model.setChineseDate(builder.toString());
                model.setWeek(getWeek(year,month,i));
                model.setNumberDate(year+"-"+month+"-"+i);
                model.setDay(i);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Formats a date given with a zero-based month as full Chinese text, e.g. (2024, 2, 15) gives
     * 二零二四年三月十五日. Out-of-range parts first roll over through the calendar's lenient field
     * handling.
     */
    public String getCurrentCNDate(int year ,int month ,int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        String year_fake = String.valueOf(calendar.get(Calendar.YEAR));
        // +1 turns the zero-based month back into the month number people read before
        // numberToChinese spells it.
        String month_fake = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String day_fake = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        StringBuilder builder = new StringBuilder();
        //转化为中文日期 年
        for (int j = 0;j < year_fake.length();j++){
            Integer num = Integer.valueOf(String.valueOf(year_fake.charAt(j)));
            builder.append(CN_NUMBER_NAME[num]);
        }
        builder.append("年");
        //转化为中文日期 月
        builder.append(numberToChinese(Integer.parseInt(month_fake)));
        builder.append("月");
        //转化为中文日期 天
        if (day_fake.length() == 2){
            //转化为 int类型  用于判断 是否处于 十至十九
            Integer de = Integer.valueOf(String.valueOf(day_fake.charAt(0)));
            if(!de.equals(1)){
                builder.append(CN_NUMBER_NAME[de]);
            }
            builder.append("十");
            if (!String.valueOf(day_fake.charAt(1)).equals("0")){
                builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day_fake.charAt(1)))]);
            }
        }else{
            builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day_fake.charAt(0)))]);
        }
        builder.append("日");
        return builder.toString();
    }

    /**
     * Numbers of four or more digits are spelled digit by digit, as for years; one- and two-digit
     * numbers use the spoken form, e.g. 7 gives 七, 10 gives 十 and 23 gives 二十三.
     */
    public String numberToChinese(int data){
        String d = String.valueOf(data);
        StringBuilder builder = new StringBuilder();
        if (d.length() > 3){
            for (int i = 0;i < d.length();i++){
                builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(d.charAt(i)))]);
            }
        }else {
            //当 天数为 两位数时
            if (d.length() == 2){
                //转化为 int类型 用于判断 是否处于 十至十九
                Integer de = Integer.valueOf(String.valueOf(d.charAt(0)));
                if(!de.equals(1)){
                    builder.append(CN_NUMBER_NAME[de]);
                }
                builder.append("十");
                if (!String.valueOf(d.charAt(1)).equals("0")){
                    builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(d.charAt(1)))]);
                }
            }else{
                builder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(d.charAt(0)))]);
            }
        }
        return builder.toString();
    }

    /**
     * 获取当前月份的最后一天
     * @param year 年份
     * @param month 选择的月份
     * @return 最后一天
     */
    public int getMonthLastDay(int year,int month){
        // Sets day 1 of the month, then rolls DATE back by one. roll wraps within the same month
        // instead of borrowing from the previous one, so it lands on the last day, e.g. February
        // 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 通过年月日来得出对应是什么星期
     */
    public String getWeek(String year, String month, String day) {
        // Unlike the int overload, returns the raw DAY_OF_WEEK number as text, "1" for Sunday
        // through "7" for Saturday. The month is zero-based, and non-numeric input throws
        // NumberFormatException.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, Integer.parseInt(year));
        c.set(Calendar.MONTH, Integer.parseInt(month));
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        int week_index = c.get(Calendar.DAY_OF_WEEK);
        return String.valueOf(week_index);
    }
    /**
     * 通过年月日来得出对应是什么星期
     */
    public String getWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        int week_index = c.get(Calendar.DAY_OF_WEEK);
        // Maps each Calendar day constant to its short Chinese name, from 周日 for Sunday to 周六 for
        // Saturday.
        switch (week_index){
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
        }
        return "";
    }


    /**
     * Each index equals the digit's value, so a digit parsed to int selects its Chinese numeral
     * directly.
     */
    private static final String[] CN_NUMBER_NAME = {
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
    };

    /**
     * Takes epoch milliseconds as a decimal string and formats them as 24-hour time in the default
     * time zone; non-numeric input throws NumberFormatException.
     */
    public String dateToHourMinute(String datetime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(datetime);
        return sdf.format(new Date(lcc_time));
    }
    /**
     * Same input as dateToHourMinute; the output pads month and day with zeros, as in 2024年03月05日.
     */
    public String dateToYearMonthDay(String datetime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc_time = Long.valueOf(datetime);
        return sdf.format(new Date(lcc_time));
    }
}
