package com.talrodor.ade_bug.diary.model;

/**
 * 某一天关联的日记（DayChooseModel 中的字段）。
 */
public class DiaryModel {
}
