/*
 * Keeps an in-memory map of lunar info keyed by a yyyyMMdd integer and fills it from LunarService
 * requests. A range load requests many days in one call, caches every entry returned, posts a
 * LunarDataUpdateEvent and reports a boolean. A single-day load answers from the cache when it
 * can; otherwise it requests that day and caches whatever comes back before returning the matching
 * entry. Requests run on the io scheduler and results are delivered on the main thread, so the
 * cache is written and the callbacks fire there.
 */
package com.elvedex.qt.lunar

import android.util.SparseArray
import com.elvedex.qt.lunar.service.LunarService
import com.qt.common.http.BaseObserver
import event.LunarDataUpdateEvent
import helper.PageEventHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.LunarInfoResponse
import java.util.Calendar

object LunarInfoCache {

    /**
     * Keys come from timeToDateKey, so every lookup and write must use that same encoding. Entries
     * are only ever put, never removed.
     */
    private val lunarInfoCache = SparseArray<LunarInfoResponse.LunarInfo>()

    interface LoadResultCallback {
        fun onLoaded(success: Boolean)
    }
    interface LunarResultCallback {
        fun onResult(key: Int, result: LunarInfoResponse.LunarInfo?)
    }

    private class LunarInfoRangeSubscriber(
        private val callback: LoadResultCallback?
    ) : BaseObserver<LunarInfoResponse>() {
        /**
         * A failed request is handled like an empty result, so the callback still receives
         * onLoaded(false).
         */
        override fun onFailure(code: Int, message: String?) {
            cacheAndNotifyRange(null, callback)
        }

        override fun onNext(result: LunarInfoResponse) {
            cacheAndNotifyRange(result, callback)
        }
    }

    private fun cacheAndNotifyRange(result: LunarInfoResponse?, callback: LoadResultCallback?) {
        var fetchSucc = false
        result?.lunarList?.forEach {
            cacheEntry(timeToDateKey(it.time), it)
            if (!fetchSucc) { fetchSucc = true }
        }
        // Success means at least one entry was returned. An empty or missing list reports false
        // and posts no update event.
        if (!fetchSucc) { callback?.onLoaded(false); return }
        PageEventHelper.post(LunarDataUpdateEvent())
        callback?.onLoaded(true)
    }

    private class LunarInfoSingleSubscriber(
        private val time: Long,
        private val callback: LunarResultCallback?
    ) : BaseObserver<LunarInfoResponse>() {
        override fun onFailure(code: Int, message: String?) {
            cacheAndNotifySingle(time, null, callback)
        }

        override fun onNext(result: LunarInfoResponse) {
            cacheAndNotifySingle(time, result, callback)
        }
    }

    // fetch single date
    private fun cacheAndNotifySingle(time: Long, result: LunarInfoResponse?, callback: LunarResultCallback?) {
        val targetKey = timeToDateKey(time)
        var targetResult: LunarInfoResponse.LunarInfo? = null
        result?.lunarList?.forEach {
            val key = timeToDateKey(it.time)
            cacheEntry(key, it)
            if (targetKey == key) { targetResult = it }
        }
        // targetResult stays null on failure or when the response lacks the requested day, but any
        // other days that were returned are still cached.
        callback?.onResult(targetKey, targetResult)
    }

    // fetch range date
    fun loadDateRange(startTime: Long, days: Int, callback: LoadResultCallback? = null) {
        LunarService.create().requestLunarInfo(
            buildRangeDateParams(startTime, days)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LunarInfoRangeSubscriber(callback))
    }

    private fun buildRangeDateParams(time: Long, days: Int): Map<String, String> {
        val params = mutableMapOf<String, String>()
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val allDate = StringBuilder()
        var index = 0
        // The post-increment runs the body exactly days times, and a days value of zero or less
        // leaves dates empty. Three days give three keys joined as key1#key2#key3, and adding to
        // DAY_OF_YEAR rolls over month and year ends.
        while (index++ < days) {
            if (allDate.isNotEmpty()) { allDate.append("#") }
            allDate.append(calendarToDateKey(cal))
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        params["dates"] = allDate.toString()
        return params
    }

    // date as yyyyMMdd
    private fun calendarToDateKey(cal: Calendar): Int {
        // MONTH is zero-based, hence the +1: month index 11 and day 5 of year Y give Y*10000 +
        // 1200 + 5.
        return cal.get(Calendar.YEAR) * 10000 +
                (cal.get(Calendar.MONTH) + 1) * 100 +
                cal.get(Calendar.DAY_OF_MONTH)
    }

    // fetch single date
    fun loadDayInfo(time: Long, callback: LunarResultCallback?) {
        // A cache hit calls back synchronously on the caller's thread and skips the network
        // request.
        getLunarInfo(time)?.let {
            callback?.onResult(timeToDateKey(time), it)
            return
        }
        LunarService.create().requestLunarInfo(
            buildSingleDateParams(time)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LunarInfoSingleSubscriber(time, callback))
    }

    private fun buildSingleDateParams(time: Long): Map<String, String> {
        val params = mutableMapOf<String, String>()
        val formattedTime = timeToDateKey(time)
        params["dates"] = formattedTime.toString()
        return params
    }

    private fun timeToDateKey(time: Long): Int {
        // This uses the default time zone, so the same instant can map to different keys on
        // devices set to different zones.
        return Calendar.getInstance().apply {
            timeInMillis = time
        }.let {
            it.get(Calendar.YEAR) * 10000 + (it.get(Calendar.MONTH) + 1) * 100 + it.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun cacheEntry(key: Int, value: LunarInfoResponse.LunarInfo?) {
        value?.let {
            lunarInfoCache.put(key, it)
        }
    }

    fun getLunarInfo(time: Long): LunarInfoResponse.LunarInfo? {
        return lunarInfoCache[timeToDateKey(time)]
    }

}
