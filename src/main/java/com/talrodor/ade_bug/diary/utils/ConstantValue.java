/*
 * Holds shared string constants: paths of bundled font files, relative to the assets folder in the
 * form TypefaceUtil.createTypeface expects, and a broadcast action string for font changes.
 */
package com.talrodor.ade_bug.diary.utils;

public class ConstantValue {
    public interface Typeface{
        String WAWA = "fonts/wawa.TTF";
        String ZHUAN = "fonts/xiaozhuan.TTF";
        String XING = "fonts/xingshu.ttf";
        String KAI = "fonts/kaiti.ttf";
        String XWEI = "fonts/weiti.ttf";
        String WEIMI = "fonts/weimi.ttf";
        String YUAN = "fonts/yuan.ttf";
        String JIAN = "fonts/jianti.ttf";
        String XITI = "fonts/xiti.ttf";
        String ZHENG = "fonts/zhengchang.ttf";
        String BOLD = "fonts/heicu.ttf";
        String YYUAN = "fonts/youyuan.ttf";
    }

    public interface ReceiverAction{
        String TYPEFACE_ACTION = "font.TYPEFACE_CHANGE";
    }


}
