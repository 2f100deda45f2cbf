package com.talrodor.ade_bug.diary.net.base;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * {link} takes one of the Host path constants and is resolved against the base URL the Retrofit
 * instance was built with. It goes in as written, so the slash in "Index/cha" stays a slash.
 */
public interface BaseApi {
    @GET("{link}")
    Observable<BaseData> baseGet(@Path(value = "link", encoded = true) String link);

    @FormUrlEncoded
    @POST("{link}")
    Observable<BaseData> basePost(@Path(value = "link", encoded = true) String link, @FieldMap Map<String, String> map);


    @Multipart
    @POST("{link}")
    Observable<BaseData> postImgMsg(@Path(value = "link", encoded = true) String link, @PartMap Map<String, RequestBody> map);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
