/*
 * Receives a request's BaseData on success or its Throwable on failure.
 */
package com.talrodor.ade_bug.diary.net.httpCallBack;

import com.talrodor.ade_bug.diary.net.base.BaseData;

public interface HttpInterface {
    void onSuccess(BaseData t);

    void onFailed(Throwable e);
}
