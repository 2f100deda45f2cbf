/*
 * Mutable bean describing one selectable day: its day number, a display date, a weekday label, a
 * date as text, and a diary id and model, plus an edit flag. Each field starts at its Java default
 * (0, null or false) and changes only through its setter, so readers must handle null strings and
 * a null diaryModel.
 */
package com.talrodor.ade_bug.diary.model;

public class DayChooseModel {
    private int day;
    private String chineseDate;
    private String week;
    private String numberDate;
    private int diaryId;
    private DiaryModel diaryModel;
    private boolean isEdit;

    public DayChooseModel() {
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getChineseDate() {
        return chineseDate;
    }

    public void setChineseDate(String chineseDate) {
        this.chineseDate = chineseDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getNumberDate() {
        return numberDate;
    }

    public void setNumberDate(String numberDate) {
        this.numberDate = numberDate;
    }

    public int getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(int diaryId) {
        this.diaryId = diaryId;
    }

    public DiaryModel getDiaryModel() {
        return diaryModel;
    }

    public void setDiaryModel(DiaryModel diaryModel) {
        this.diaryModel = diaryModel;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        // The string leaves out day and week, so two instances that differ only there print alike;
        // diaryModel is printed through its own toString.
        return "DayChooseModel{" +
                "chineseDate='" + chineseDate + '\'' +
                ", numberDate='" + numberDate + '\'' +
                ", diaryId=" + diaryId +
                ", diaryModel=" + diaryModel +
                ", isEdit=" + isEdit +
                '}';
    }
}
