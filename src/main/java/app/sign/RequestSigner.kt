/*
 * Computes signing parameters for an OkHttp request. buildSignedParams collects form fields and
 * query values into one map and adds a nonce and a timestamp in seconds. It hashes the sorted
 * key=value string, plus a secret chosen by host, with MD5. The returned map holds only nonce,
 * timestamp and sign, not the request's own parameters. Query values are added after form fields,
 * so on a shared key the query value is signed.
 */
package app.sign

import logging.ErrorLogger
import com.qt.common.http.servertime.ServerTimeSynchronizer
import com.qt.common.utils.HashUtils
import com.qt.common.utils.NonceGenerator
import okhttp3.FormBody
import okhttp3.Request

object RequestSigner {

    private fun computeSign(request: Request, map: MutableMap<String, String>): String {
        // 根据 URL 的 host 查找对应的密钥
        val secret = AnalyticsManager.secretFor(request.url.host)

        // 按参数名字典序排序所有参数
        val bodyParams = map.toSortedMap()

        // 构造待签名字符串：参数按 key=value 拼接
        val toSecret = StringBuilder()
        // Example: {b=2, a=1} sorts to "a=1&b=2"; no separator comes before the first pair.
        bodyParams.entries.forEachIndexed { index, entry ->
            if (index != 0)
                toSecret.append("&")
            toSecret.append(entry.key)
            toSecret.append("=")
            toSecret.append(entry.value)
        }

        // 将密钥拼接到原文末尾
        val unsignedLength = toSecret.length
        // Example: "a=1&b=2&key=S"; the secret goes into the hash but never into the returned
        // parameters.
        toSecret.append("&").append("key").append("=").append(secret)
        // 日志中不输出密钥
        ErrorLogger.log("sign=${toSecret.substring(0, unsignedLength)}&key=***")

        val sign = HashUtils.md5(toSecret.toString())

        // orEmpty returns an empty sign when md5 gives null.
        return sign.orEmpty()
    }

    private fun addFormFields(request: Request, map: MutableMap<String, String>) {
        val body = request.body
        if (body is FormBody) {
            for (i in 0 until body.size) {
                // Encoded values are used, so the hash covers URL-encoded text; empty values are
                // skipped and left unsigned.
                val value = body.encodedValue(i)
                if (!value.isNullOrEmpty()) {
                    val key = body.encodedName(i)
                    map[key] = value
                }
            }
        }
    }

    private fun addQueryParams(request: Request, map: MutableMap<String, String>) {
        request.url.queryParameterNames.forEach { key ->
            if (key.isNotEmpty()) {
                val values = request.url.queryParameterValues(key)
                if (values.size > 0) {
                    // Only the first value of a repeated query key is signed.
                    val value = values[0]
                    if (!value.isNullOrEmpty()) {
                        map[key] = value
                    }
                }
            }
        }
    }

    private fun addNonceAndTimestamp(nonce: String, timestamp: String, map: MutableMap<String, String>) {
        map["nonce"] = nonce
        map["timestamp"] = timestamp
    }

    private fun addSignParam(sign: String, map: MutableMap<String, String>) {
        map["sign"] = sign
    }

    fun buildSignedParams(request: Request): Map<String, String> {
        val mapResult = mutableMapOf<String, String>()
        val mapSign = mutableMapOf<String, String>()

        addFormFields(request, mapSign)
        addQueryParams(request, mapSign)

        // Milliseconds divided by 1000 give whole seconds, e.g. 12_345_678 becomes "12345".
        val timestamp = (ServerTimeSynchronizer.serverTimeMillis(request) / 1_000).toString()
        val nonce = NonceGenerator.generate()
        addNonceAndTimestamp(nonce, timestamp, mapSign)
        // The same nonce and timestamp go into both maps, so the returned values match the hashed
        // ones.
        addNonceAndTimestamp(nonce, timestamp, mapResult)

        // The sign is added only to mapResult after hashing, so it is never part of its own input.
        val sign = computeSign(request, mapSign)
        addSignParam(sign, mapResult)

        return mapResult
    }
}
