// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a plain replacement written from
// the app's calls, not the library's code. No payment service is reached; every payment ends
// unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always unpaid: resultStatus "6001" (never "9000"). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
