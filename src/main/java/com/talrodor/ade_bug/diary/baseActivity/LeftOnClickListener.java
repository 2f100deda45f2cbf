/*
 * Callback for a left-side click, given the clicked view.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.view.View;

public interface LeftOnClickListener {
    void OnLeftClickListener(View view);
}
