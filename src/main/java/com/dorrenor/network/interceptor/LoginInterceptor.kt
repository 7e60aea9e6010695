/*
 * Adds a Bearer Authorization header from the stored user token to outgoing OkHttp requests,
 * registers the call with RequestManager when the request carries a REQUEST_ID header, and writes
 * text logs through FilesUtils. intercept builds the final request, logs it, proceeds down the
 * chain, then logs either the response with its elapsed time or the exception. The helper methods
 * only format strings: credential headers are masked and logged bodies are capped at
 * MAX_LOG_BODY_SIZE.
 */
package com.dorrenor.network.interceptor

import com.dorrenor.base.BaseApplication
import com.dorrenor.manager.RequestManager
import com.dorrenor.network.event.EventNetEntity
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.SharePreferenceUtils
import com.dorrenor.utils.StrUtils

import java.net.SocketTimeoutException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

import org.greenrobot.eventbus.EventBus

class LoginInterceptor : Interceptor {

    companion object {
        const val REQUEST_ID = "REQUEST_ID"
        /**
         * 1 MiB, used as a byte limit when peeking the response and as a character limit for
         * request text.
         */
        private const val MAX_LOG_BODY_SIZE = 1_048_576L
        /**
         * Matched against lower-cased header names, so "Authorization" and "COOKIE" are both
         * masked, including the token this interceptor adds.
         */
        private val SENSITIVE_HEADERS = setOf("authorization", "cookie", "set-cookie")
        /**
         * Each entry is searched as a substring of the lower-cased content type, so
         * "application/json; charset=utf-8" matches "json".
         */
        private val TEXT_CONTENT_TYPES = setOf("json", "text", "xml", "form", "urlencoded")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        val token = SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_token", "")

        // An empty stored token adds no header; otherwise header() replaces any Authorization the
        // caller set with "Bearer <token>".
        if (token != null && !StrUtils.isEmpty(token)) {
            newRequest.header("Authorization", StrUtils.getStrBuilder().append("Bearer").append(" ").append(token).toString())
        }

        val requestId = request.header(REQUEST_ID)
        if (!StrUtils.isEmpty(requestId)) {
            RequestManager.addRequestId(chain.call(), requestId)
        }

        val realRequest = newRequest.build()
        // Taken before the request log is written, so the logged cost includes that write.
        val startAt = System.currentTimeMillis()
        FilesUtils.writeTextToFile(buildRequestLog(realRequest))
        try {
            val response = chain.proceed(realRequest)
            val costTime = System.currentTimeMillis() - startAt
            FilesUtils.writeTextToFile(buildResponseLog(realRequest, response, costTime))
            return response
        } catch (e: SocketTimeoutException) {
            FilesUtils.writeTextToFile(buildErrorLog(realRequest, startAt, e))
            EventBus.getDefault().post(EventNetEntity(true, true))
            throw SocketTimeoutException()
        } catch (e: Exception) {
            FilesUtils.writeTextToFile(buildErrorLog(realRequest, startAt, e))
            throw e
        }
    }

    private fun buildRequestLog(request: Request): String {
        return "HTTP请求\n" +
                "method: ${request.method}\n" +
                "url: ${request.url}\n" +
                "headers:\n${headersToString(request)}\n" +
                "body: ${requestBodyToString(request)}"
    }

    private fun buildResponseLog(request: Request, response: Response, costTime: Long): String {
        val body = try {
            // peekBody copies at most MAX_LOG_BODY_SIZE bytes without consuming the response, so
            // the caller can still read it in full.
            response.peekBody(MAX_LOG_BODY_SIZE).string()
        } catch (e: Exception) {
            "读取响应体失败: ${e.message}"
        }
        return "HTTP回调\n" +
                "method: ${request.method}\n" +
                "url: ${request.url}\n" +
                "code: ${response.code}\n" +
                "cost: ${costTime}ms\n" +
                "body: $body"
    }

    private fun buildErrorLog(request: Request, startAt: Long, error: Exception): String {
        val costTime = System.currentTimeMillis() - startAt
        return "HTTP请求异常\n" +
                "method: ${request.method}\n" +
                "url: ${request.url}\n" +
                "cost: ${costTime}ms\n" +
                "error: ${error.javaClass.simpleName}: ${error.message}"
    }

    private fun headersToString(request: Request): String {
        val headers = request.headers
        return buildString {
            for (i in 0 until headers.size) {
                val name = headers.name(i)
                val value = if (name.lowercase(Locale.US) in SENSITIVE_HEADERS) "***" else headers.value(i)
                append(name).append(": ").append(value).append('\n')
            }
        }.trimEnd()
    }

    private fun requestBodyToString(request: Request): String {
        val requestBody = request.body ?: return ""
        val contentType = requestBody.contentType()?.toString()?.lowercase(Locale.US).orEmpty()
        // 非文本类型的请求体只记录类型和长度
        if (contentType.isNotEmpty() && TEXT_CONTENT_TYPES.none { contentType.contains(it) }) {
            return "[省略非文本请求体, contentType=$contentType, length=${requestBody.contentLength()}]"
        }
        return try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val bodyText = buffer.readUtf8()
            // A 2,000,000-character body is logged as its first 1,048,576 characters plus a
            // truncation marker.
            if (bodyText.length > MAX_LOG_BODY_SIZE) {
                bodyText.substring(0, MAX_LOG_BODY_SIZE.toInt()) + "...[内容已截断]"
            } else {
                bodyText
            }
        } catch (e: Exception) {
            "读取请求体失败: ${e.message}"
        }
    }

}
