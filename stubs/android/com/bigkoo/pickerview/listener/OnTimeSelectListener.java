// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): a small replacement written from
// the app's calls, not the library's code.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen time when the picker is confirmed; v is the confirm button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
