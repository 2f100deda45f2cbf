/*
 * Gson model of one calendar day: its year, month and day number, a state flag, and that day's
 * entry text, tag and id.
 */
package com.talrodor.ade_bug.diary.bean;

/** One day row of Index/cha and Index/month; state 0 means no entry that day. */
public class DiaryBean {

    private int state;
    private int year;
    private int month;
    /**
     * Day of the month only; the full date comes from year, month and this field together.
     */
    private int date;
    private String cont;
    private String type;
    /**
     * The entry id is a string, not an int, matching the server's field.
     */
    private String diary_id;

    public int getState() {
        return state;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }

    public String getCont() {
        return cont;
    }

    public String getType() {
        return type;
    }

    public String getDiary_id() {
        return diary_id;
    }
}
