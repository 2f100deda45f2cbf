/*
 * Mutable holder pairing a display date string with an integer date; the setters store any value
 * as given, without checks.
 */
package com.talrodor.ade_bug.diary.model;

public class DateChooseModel {

    private String chineseDate;
    private int numberDate;
    public DateChooseModel() {}

    public String getChineseDate() {
        return chineseDate;
    }

    public void setChineseDate(String chineseDate) {
        this.chineseDate = chineseDate;
    }

    public int getNumberDate() {
        return numberDate;
    }

    public void setNumberDate(int numberDate) {
        this.numberDate = numberDate;
    }
}
