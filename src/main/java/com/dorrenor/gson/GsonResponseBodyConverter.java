/*
 * Converts a Retrofit response body into type T with a Gson TypeAdapter, after fastjson reads
 * status_code from the reply. An empty body is swapped for a fixed error JSON with status 400 and
 * parsed in its place. Codes 10000 and 1005 post a TokenEvent on the default EventBus, with true
 * and false respectively, before parsing, so subscribers get it even if parsing then fails.
 */
package com.dorrenor.gson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.dorrenor.event.TokenEvent;
import com.dorrenor.utils.StrUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * GsonConverter was used to handle the token invite.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String LOG_DATA = "原始数据返回";
    private static final String ERROR_MSG = "{\"status_code\":400,\"data\":null,\"msg\":\"数据返回异常\"}";
    private static final String TOKEN_INVITE = "10000";
    private static final String SONG_INVITE = "1005";

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into memory once because the text is parsed twice: by fastjson for the
        // status code and by Gson for the result.
        String result = value.string();
        MediaType contentType = value.contentType();
        if (StrUtils.isEmpty(result)) {
            JsonReader jsonReader = newJsonReader(contentType, ERROR_MSG);
            return adapter.read(jsonReader);
        }
        // A reply that is not a JSON object makes this line or the next throw, before the try
        // block, so the String fallback below does not apply to it.
        JSONObject jsonObject = JSON.parseObject(result);
        String code = jsonObject.getString("status_code");
        if (!StrUtils.isEmpty(code)) {
            if (code.equals(TOKEN_INVITE)) {
                EventBus.getDefault().post(new TokenEvent(true, TOKEN_INVITE));
            } else if (code.equals(SONG_INVITE)) {
                EventBus.getDefault().post(new TokenEvent(false, SONG_INVITE));
            }
        }
        try {
            JsonReader jsonReader = newJsonReader(contentType, result);
            return adapter.read(jsonReader);
        } catch (Exception e) {
            e.printStackTrace();
            // A String reply is handed back as its raw text.
            if (adapter == gson.getAdapter(String.class)) {
                return (T) result;
            }
            // Any other adapter failure reaches Retrofit as an IOException wrapping the cause.
            throw new IOException(e);
        } finally {
            value.close();
        }
    }

    private JsonReader newJsonReader(MediaType contentType, String result) {
        // Uses the charset named in the Content-Type, falling back to UTF-8 when there is no
        // content type or it names none.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        InputStream inputStream = new ByteArrayInputStream(result.getBytes());
        Reader out = new InputStreamReader(inputStream, charset);
        return gson.newJsonReader(out);
    }
}
