/*
 * Runs one HTTP GET or POST off the main thread as an AsyncTask and returns a Result2.
 * doInBackground opens the connection, through TVPayment's factory when one is set. It then
 * applies timeouts, an optional TLS socket factory and hostname verifier, headers and the body
 * from buildBody. The response passes through parseResponse, parseBytes and parseText, each of
 * which a subclass may override. Exceptions do not escape: each one is mapped to an HttpException
 * carrying an ApiTask.Listener error code.
 */
package com.ixvevio.pay.http;

import android.os.AsyncTask;
import android.util.Log;

import com.ixvevio.pay.TVPayment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * http访问封装类
 */
abstract class HttpTask<T> extends AsyncTask<Void, Void, HttpTask.Result2<T>> {
    /**
     * Used both to encode the request body and as the fallback charset for decoding the response.
     */
    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";//数据格式
    /**
     * Applied to both the connect and the read timeout through getTimeout.
     */
    private static final int TIMEOUT_MS = 5000;
    private String url;
    /**
     * Null means the method is chosen from the body at run time, and doInBackground stores that
     * choice back here.
     */
    private HttpMethod method;

    public HttpTask(String url) {
        this(url, null);
    }

    public HttpTask(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    @Override
    protected final Result2<T> doInBackground(Void... params) {
        URL url;
        HttpURLConnection connection = null;
        // Stays -1 until getResponseCode returns, which lets the IOException handler tell a
        // failure before any response from one after it.
        int responseCode = -1;
        InputStream inputStream = null;
        try {
            url = new URL(getUrl());
            //有自定义的连接工厂时由它创建连接
                if(TVPayment.getDnsFind() == null) {
                    connection = (HttpURLConnection) url.openConnection();
                } else {
                    connection = TVPayment.getDnsFind().open(getUrl());
                }
            //设置超时时间
            int timeout = getTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            //提交数据不能使用缓存
            connection.setUseCaches(false);
            //可读
            connection.setDoInput(true);
            //TLS认证
            if (connection instanceof HttpsURLConnection) {
                //进行TLS认证
                if ("https".equals(url.getProtocol())) {
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;

                    SSLSocketFactory sslSocketFactory = createSocketFactory(httpsURLConnection);
                    // A null from either hook keeps the connection's defaults; the base class
                    // returns null for both and ApiTask overrides them.
                    if (sslSocketFactory != null) {
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                    }

                    HostnameVerifier hostnameVerifier = createHostnameVerifier();
                    if (hostnameVerifier != null) {
                        httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                    }
                }
            }
            //设置外部传入的头信息
            Map<String, String> headers = getHeaders();
            if (headers != null && !headers.isEmpty()) {
                Set<String> set = headers.keySet();
                for (String key : set) {
                    // addRequestProperty appends rather than replaces, so a key already set on the
                    // connection gets a second value.
                    connection.addRequestProperty(key, headers.get(key));
                }
            }
            //日志
            if (connection.getRequestProperties() != null) {
                // This has to run before the body is written, because HttpURLConnection throws
                // once connected when request properties are read or added.
                for (String key : connection.getRequestProperties().keySet()) {
                    Log.d("AbsHttpTask header", key + "=" + connection.getRequestProperties().get(key));
                }
            }
            //获取外部传入的post数据
            byte[] body = buildBody();
            //未指定访问方式时，有数据用POST，否则用GET
            if (method == null) {
                // For example, getParams returning null makes buildBody return null, so the
                // request becomes GET; any form parameters make it POST.
                method = body == null ? HttpMethod.GET : HttpMethod.POST;
            }
            //设置连接方式
            switch (method) {
                case POST:
                    connection.setRequestMethod("POST");
                    // A POST without a body sends no Content-Type and no output.
                    if (body != null) {
                        //向服务器传递数据
                        connection.setDoOutput(true);
                        //设置提交的数据格式
                        connection.addRequestProperty(CONTENT_TYPE_HEADER, getContentType());
                        // getOutputStream connects, so Content-Type must already be set above.
                        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                        out.write(body);
                        out.close();
                    }
                    break;
                case GET:
                default:
                    connection.setRequestMethod("GET");
                    break;
            }
            //访问
            responseCode = connection.getResponseCode();
            //读取流
            try {
                // For error statuses getInputStream throws, so the error stream is used instead;
                // it may be null.
                inputStream = connection.getInputStream();// 开始连接
            } catch (IOException fie) {
                inputStream = connection.getErrorStream();
            }
            // The status is checked inside parseResponse, so a non-2xx reply is rejected before
            // any body is read.
            return parseResponse(responseCode,
                    connection.getResponseMessage(),
                    connection.getContentType(),
                    connection.getContentEncoding(),
                    connection.getContentLength(),
                    inputStream);
        } catch (MalformedURLException mue) {//客户端错误
            mue.printStackTrace();
            return Result2.error(new HttpException(ApiTask.Listener.ERROR_OTHER, "Bad URL " + getUrl(), mue));
        } catch (SocketTimeoutException ste) {//连接超时 或 请求超时
            // Both timeout types are IOException subclasses, so these handlers must stay ahead of
            // the IOException one or timeouts would be classified by status.
            ste.printStackTrace();
            return Result2.error(new HttpException(ApiTask.Listener.ERROR_TIMEOUT, "socket timeout", ste));
        } catch (ConnectTimeoutException cte) {//连接不上
            cte.printStackTrace();
            return Result2.error(new HttpException(ApiTask.Listener.ERROR_TIMEOUT, "connect timeout", cte));
        } catch (IOException ioe) {//网络错误
            ioe.printStackTrace();
            // For example, a refused connection fails before getResponseCode, so responseCode is
            // -1 and the error is ERROR_CONNECTION. A read failure after a 403 with a stream open
            // gives ERROR_AUTH_FAILURE.
            if (responseCode < 0) {
                return Result2.error(new HttpException(ApiTask.Listener.ERROR_CONNECTION, ioe));
            } else if (inputStream == null) {
                return Result2.error(new HttpException(ApiTask.Listener.ERROR_NETWORK, ioe));
            } else if (responseCode == 401 || responseCode == 403) {
                return Result2.error(new HttpException(ApiTask.Listener.ERROR_AUTH_FAILURE, ioe));
            } else {
                return Result2.error(new HttpException(ApiTask.Listener.ERROR_SERVER, ioe));
            }
        } catch (HttpException hre) {//http异常信息
            hre.printStackTrace();
            // Passed through unchanged, keeping its own code.
            return Result2.error(hre);
        } catch (Throwable t) {//其他异常
            t.printStackTrace();
            // Also catches the plain Exception from parseResponse on a non-2xx status, and from
            // ApiTask.parseText when success is false, so both report ERROR_NETWORK.
            return Result2.error(new HttpException(ApiTask.Listener.ERROR_NETWORK, t));
        } finally {//关闭连接
            if (inputStream != null) {
                try {
                    // A failure to close is ignored so that disconnect below still runs.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    //返回请求的url
    public final String getUrl() {
        return url;
    }

    //设置连接的头信息
    protected Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    //post参数
    protected Map<String, String> getParams() {
        // Null means no form body, so by default the request is a GET.
        return null;
    }

    //设置传送数据的编码集
    protected String getCharset() {
        return DEFAULT_CHARSET;
    }

    //设置post的格式
    protected String getContentType() {
        // With the default charset this gives "application/x-www-form-urlencoded; charset=UTF-8",
        // and it follows any overridden getCharset.
        return "application/x-www-form-urlencoded; charset=" + getCharset();
    }

    //获取添加的post参数
    protected byte[] buildBody() {
        Map<String, String> params = getParams();
        // An empty map is treated like null: no body.
        if (params != null && params.size() > 0) {
            return encodeForm(params, getCharset());
        }
        return null;
    }

    //返回超时时间设置
    protected int getTimeout() {
        return TIMEOUT_MS;
    }

    //TLS认证
    protected SSLSocketFactory createSocketFactory(HttpsURLConnection httpsURLConnection) {
        return null;
    }

    //TLS认证
    protected HostnameVerifier createHostnameVerifier() {
        return null;
    }

    //请求方式
    public enum HttpMethod {
        /**
         * An HTTP GET.
         */
        GET,

        /**
         * An HTTP POST.
         */
        POST
    }

    protected Result2<T> parseResponse(int status, String responseMessage, String contentType, String contentEncoding, int responseLength, InputStream inputStream) throws Exception {
        // Any status outside 200–299, including 3xx, throws; status 404 with message "Not Found"
        // gives "404: Not Found".
        if (status < 200 || status >= 300) {
            throw new Exception(status + ": " + responseMessage);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count;
        // Reads 1 KB at a time until the stream reports -1, holding the whole body in memory.
        while ((count = inputStream.read(data)) >= 0) {
            baos.write(data, 0, count);
        }
        return parseBytes(contentType, baos.toByteArray(), contentEncoding);
    }

    protected Result2<T> parseBytes(String contentType, byte[] data, String contentEncoding) throws Exception {
        // The connection's content encoding is used as the charset name; when it is null or empty,
        // UTF-8 is used.
        String charset = contentEncoding == null || contentEncoding.length() == 0 ? DEFAULT_CHARSET : contentEncoding;
        return parseText(contentType, new String(data, charset));
    }

    protected Result2<T> parseText(String contentType, String data) throws Exception {
        // Returning null makes ApiTask.onPostExecute report an error with code 0.
        return null;
    }

    /**
     * The factories set exactly one of value or error; success(null) leaves both null, which
     * ApiTask also treats as failure.
     */
    public static class Result2<T> {
        public final T value;
        public final HttpException error;

        private Result2(T value, HttpException error) {
            this.value = value;
            this.error = error;
        }

        public static <T> Result2<T> success(T value) {
            return new Result2<T>(value, null);
        }

        public static <T> Result2<T> error(HttpException error) {
            return new Result2<T>(null, error);
        }
    }

    private static byte[] encodeForm(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), charset));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), charset));
                sb.append('&');
            }
            // For example, {a=1} encodes to "a=1&": every pair ends with '&', in the map's
            // iteration order.
            return sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // Thrown from buildBody inside doInBackground's try, where it ends as an ERROR_NETWORK
            // result.
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }
}
