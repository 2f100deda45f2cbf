package com.talrodor.ade_bug.diary.song;

import android.support.v4.app.DialogFragment;

/**
 * 录音对话框。编辑页只声明了这个类型的字段，没有显示它。
 */
public class RecordAudioDialogFragment extends DialogFragment {
}
