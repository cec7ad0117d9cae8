/*
 * Date helpers that use the device's default time zone and mostly yyyy-MM-dd strings: they shift
 * today or a given date by days or weeks, find the Monday and Sunday of a week, test a date
 * against the current moment, build labels with Chinese weekday text, and pick the list entry
 * nearest a given date. Each method creates its own SimpleDateFormat and GregorianCalendar, so no
 * formatter is shared between calls.
 */
package com.velneto.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarUtil {
    private int MaxDate;
    private int MaxYear;
    private int weeks=0;

    public String getCurrentWeekday(int week) {
        weeks=0;
        int mondayPlus = getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // The Monday offset plus 6 lands on that week's Sunday, and week moves whole weeks: on a
        // Wednesday with week 1 this adds -2 + 6 + 7 = 11 days.
        currentDate.add(GregorianCalendar.DATE, mondayPlus + 6+(week*7));
        Date monday = currentDate.getTime();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String preMonday = df.format(monday);

        return preMonday;
    }

    public String getMondayOFWeek(int week) {
        weeks=0;
        int mondayPlus = getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // On a Wednesday with week -1 this adds -2 - 7 = -9 days, giving the previous week's
        // Monday; week 0 gives this week's Monday.
        currentDate.add(GregorianCalendar.DATE, mondayPlus+(week*7));
        Date monday = currentDate.getTime();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String preMonday = df.format(monday);

        return preMonday;
    }

    private int getMondayPlus() {
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;
        // Returns the day offset back to Monday: Wednesday gives 3 and returns -2, while Sunday
        // gives 0 and returns +1, so on a Sunday the week used is the one starting the next day.
        if (dayOfWeek == 1) {
            return 0;
        } else {
            return 1 - dayOfWeek;
        }
    }

    public String getDateFormat(String formatstring, String date) {
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat fromt = new SimpleDateFormat(formatstring);
        // The ParsePosition form returns null instead of throwing, and any text after a matching
        // prefix is ignored.
        Date strDtate = fromt.parse(date, pos);
        if (strDtate == null) {
            return date;
        }
        // Formatting back with the same pattern normalises the text; for example, a one-digit
        // month read with MM comes back with two digits.
        String strDate = fromt.format(strDtate);
        return strDate;
    }
    public String getdate(int week) {
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, week);
        Date monday = currentDate.getTime();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String preMonday = df.format(monday);

        return preMonday;
    }

    public String getdate(int week,String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar currentDate = new GregorianCalendar();
        try {
            // If the text cannot be parsed, the catch below applies the same day offset to today
            // instead.
            currentDate.setTime(df.parse(date));
            currentDate.add(GregorianCalendar.DATE, week);
            String preMonday = df.format(currentDate.getTime());

            return preMonday;
        } catch (ParseException e) {
            currentDate.add(GregorianCalendar.DATE, week);
            String preMonday = df.format(currentDate.getTime());

            return preMonday;
        }
    }
    public String getTayDate(){
        // Gives the current local time to the minute, with Chinese year, month and day markers and
        // a trailing space kept in the result.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm ");
        Date curDate=new Date(System.currentTimeMillis());//获取当前时间
        String str=sdf.format(curDate);
        return  str;
    }

    public boolean compareDate(String date){
        boolean comparebool;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        long preTime = 0;
        try {
            // Parsed dates fall at midnight, so any date up to and including today is not after
            // now and yields true; only later days yield false.
            preTime = df.parse(date).getTime();
            if (preTime>currentTime){
                comparebool=false;
            }else {
                comparebool=true;
            }
        } catch (ParseException e) {
            // Unparseable text counts as false here, while getDatedifference treats it as true.
            comparebool=false;
            return comparebool;
        }
        return comparebool;
    }
    public boolean getDatedifference(String data){
        boolean comparebool;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar currentDate = new GregorianCalendar();
        Date currentdata=currentDate.getTime();
        Date setdata=null;
        try {
            setdata = sdf.parse(data);
            // The test is strictly later than now, so today's date, whose midnight has already
            // passed, gives false and only tomorrow onward gives true.
            if (setdata.getTime()>currentdata.getTime()){
                comparebool=true;
            }else {
                comparebool=false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        return comparebool;
    }

    public String fomatDataYMDW(String data, String weekOfDate){
        String dateTime="";
        dateTime += data;
        // Only "1" to "5" get weekday names; any other value, such as "6", "7" or "0", gets the
        // weekend label, and a null weekOfDate throws NullPointerException in the switch.
        switch(weekOfDate){
            case "1":
                dateTime +="周一";
                break;
            case "2":
                dateTime +="周二";
                break;
            case "3":
                dateTime +="周三";
                break;
            case "4":
                dateTime +="周四";
                break;
            case "5":
                dateTime +="周五";
                break;
            default:
                dateTime +="周末";
                break;
        }

        return dateTime;
    }

    public String fomatDataYMDW(String data){
        String dateTime="";
        dateTime += data;
        dateTime +="一周";

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar currentDate = new GregorianCalendar();
        try {
            // data is taken as the week's Monday without checking its weekday; the range then ends
            // six days later.
            currentDate.setTime(df.parse(data));
            String preMonday = df.format(currentDate.getTime());
            dateTime = preMonday +"周一";
            // 周一加6天为周日
            currentDate.add(GregorianCalendar.DATE, 6);
            dateTime+="至"+ df.format(currentDate.getTime())+"周日";
        } catch (ParseException e) {
            // 解析失败时返回原始日期加"一周"
        }

        return dateTime;
    }

    public static int findDate(List<Date> dateList, Date date) {
        long time = 0;
        // Starting at the largest long makes the first element always become the best candidate.
        long dtime = Long.MAX_VALUE;
        int position = 0;
        if (dateList != null && dateList.size() > 0) {
            time = date.getTime();
            for (int i = 0; i < dateList.size(); i++) {
                long itime = Math.abs(time - dateList.get(i).getTime());
                // The strict comparison keeps the earliest index on ties: with entries 12, 2 and 2
                // hours away from date, the result is 1.
                if (dtime > itime) {
                    position = i;
                    dtime = itime;
                }
            }
        }
        // A null or empty list also returns 0, the same as a best match at the first index; a null
        // date with a non-empty list throws NullPointerException.
        return position;
    }

}
