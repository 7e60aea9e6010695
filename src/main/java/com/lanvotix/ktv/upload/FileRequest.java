/*
 * Retrofit endpoints that take a full URL on each call: a multipart POST built from named parts,
 * and a file download.
 */
package com.lanvotix.ktv.upload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileRequest {
    /**
     * POST请求，发送文件
     */
    @Multipart
    @POST
    Call<ResponseBody> postFile(@Url()String Url, @PartMap Map<String, RequestBody> params);

    /**
     * Streaming hands back the body unbuffered, so callers must read and close it themselves.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
