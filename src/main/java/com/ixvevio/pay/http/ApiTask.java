/*
 * Adds a JSON response envelope, TLS setup and listener dispatch on top of HttpTask. parseText
 * expects an object with a boolean success: when true, the data string goes to the subclass's
 * parseData; otherwise msg becomes the exception message. While a task runs, it sits in a static
 * map keyed by its listener, so PayApi.cancelRequest can find it. onPreExecute adds the task, and
 * onPostExecute or onCancelled removes it. Only onPostExecute calls the listener.
 */
package com.ixvevio.pay.http;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

abstract class ApiTask<T> extends HttpTask<T> {
    private Listener<T> listener;
    /**
     * Keyed by listener, so a second task started with the same listener replaces the first entry,
     * and whichever of them ends first removes it. A null listener is an allowed HashMap key.
     */
    private static volatile Map<Object, ApiTask> tasks = new HashMap<>();

    public ApiTask(String url, Listener<T> listener) {
        super(url);
        this.listener = listener;
    }

    public ApiTask(String url, HttpMethod method, Listener<T> listener) {
        super(url, method);
        this.listener = listener;
    }

    protected abstract T parseData(String data) throws Exception;

    @Override
    protected final Result2<T> parseText(String contentType, String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        // A missing success field reads as false and takes the error branch; getString throws if
        // msg or data is absent.
        if (jsonObject.optBoolean("success")) {
            //服务器端发布
            return Result2.success(parseData(jsonObject.getString("data")));
        } else {
            // HttpTask.doInBackground's last catch turns this plain Exception into an
            // ERROR_NETWORK result.
            throw new Exception(jsonObject.getString("msg"));
        }
    }

    @Override
    protected SSLSocketFactory createSocketFactory(HttpsURLConnection httpsURLConnection) {
        return new TlsSocketFactory(httpsURLConnection);
    }

    @Override
    protected HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify("pay.example", session);
            }
        };
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, so the task is findable for
        // cancellation for its whole run.
        register(listener, this);
    }

    private synchronized static void register(Object key, ApiTask value) {
        tasks.put(key, value);
    }

    private synchronized static void unregister(Object key) {
        tasks.remove(key);
    }

    synchronized public static ApiTask getTask(Object key) {
        return tasks.get(key);
    }

    @Override
    protected final void onPostExecute(Result2<T> result) {
        if (listener != null) {
            // A null result (when parseText returns null) or a null value counts as failure.
            // Without an HttpException the listener gets code 0, which equals ERROR_OTHER, with a
            // null message and cause.
            if (result == null || result.value == null) {
                int code = 0;
                String msg = null;
                Throwable cause = null;
                if (result != null && result.error != null) {
                    code = result.error.getCode();
                    msg = result.error.getMessage();
                    cause = result.error.getCause();
                }
                listener.onError(code, msg, cause);
            } else {
                listener.onSuccess(result.value);
            }
        }
        // Removed even when the listener is null, since null was also the registration key.
        unregister(listener);
    }

    @Override
    protected final void onCancelled(Result2<T> tResult2) {
        // Cancellation only drops the map entry; neither listener method is called.
        unregister(listener);
    }

    public interface Listener<T> {

        /**
         * 错误码：网络异常
         */
        int ERROR_CONNECTION = 1;
        /**
         * 错误码：连接超时
         */
        int ERROR_TIMEOUT = 2;
        /**
         * 错误码：网络访问失败
         */
        int ERROR_NETWORK = 3;
        /**
         * 错误码：服务器错误
         */
        int ERROR_SERVER = 4;
        /**
         * 错误码：认证失败
         */
        int ERROR_AUTH_FAILURE = 5;
        /**
         * 错误码：响应数据无法解析
         */
        int ERROR_PARSE = 6;
        /**
         * 错误码：其他
         */
        int ERROR_OTHER = 0;

        /**
         * 请求成功回调
         */
        void onSuccess(T data);

        /**
         * 错误码参照：ERROR_*
         * <p/>
         * 请求失败回调
         *
         * @param code error code.
         */
        void onError(int code, String message, Throwable cause);
    }

}
