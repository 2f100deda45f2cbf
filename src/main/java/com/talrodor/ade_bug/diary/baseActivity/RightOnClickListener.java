/*
 * Called by AdeBugActivity when the header's right text area is clicked.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.view.View;

public interface RightOnClickListener {
   void OnClickListener(View view);
}
