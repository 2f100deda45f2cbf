/*
 * Sends form or multipart POSTs through a BaseApi service and hands the outcome to an
 * HttpInterface via AbsAPICallback. Each call rebuilds the service from ApiHelper with the current
 * base address and passes the response envelope through a check. The work is subscribed on the io
 * scheduler and observed on the main thread.
 */
package com.talrodor.ade_bug.diary.net.base;

import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.httpCallBack.AbsAPICallback;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.net.httpUtils.ResultException;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求入口：请求在io线程执行，结果回到主线程交给AbsAPICallback。
 * code不是200的返回变成ResultException(code, msg)，走onFailed。
 * 基础地址取系统属性 diary.host，没有设置时用 Host.HOSTIP。
 */
public class BaseHttp {

    private static BaseApi api() {
        String base = System.getProperty("diary.host", Host.HOSTIP);
        // Retrofit rejects a base url that lacks a trailing slash, so one is appended; "host/api"
        // becomes "host/api/".
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return ApiHelper.getInstance().buildRetrofit(base).createService(BaseApi.class);
    }

    /** 表单提交 */
    public void postRequest(HttpInterface httpInterface, String link, Map<String, String> map) {
        subscribe(api().basePost(link, map), httpInterface);
    }

    /** 图文（multipart）提交 */
    public void uploadImgText(HttpInterface httpInterface, String link, Map<String, RequestBody> map) {
        subscribe(api().postImgMsg(link, map), httpInterface);
    }

    private void subscribe(Observable<BaseData> observable, HttpInterface httpInterface) {
        observable
                .map(new Func1<BaseData, BaseData>() {
                    @Override
                    public BaseData call(BaseData baseData) {
                        // A null body and a non-200 code both throw inside map, which RxJava
                        // routes to the subscriber's error path; -1 stands for the empty case.
                        if (baseData == null) {
                            throw new ResultException(-1, "数据为空");
                        }
                        if (baseData.getCode() != 200) {
                            throw new ResultException(baseData.getCode(), baseData.getMsg());
                        }
                        return baseData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<BaseData>(httpInterface));
    }
}
