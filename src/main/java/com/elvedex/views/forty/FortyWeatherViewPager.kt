/*
 * Pages a list of weeks across up to four RecyclerView pages, two weeks per page, and keeps one
 * selected day in step across them. loadPages pads the weeks to whole pages, splits them into the
 * per-page adapters, then posts selection of the requested day. Every selection passes through
 * selectData, which notifies the listener and pushes the day to all adapters. Swiping selects the
 * new page's stored day after a delay, unless jumpToDate caused the page change.
 */
package com.elvedex.views.forty

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elvedex.qt.qtcommon.widget.FixedViewPager
import adapter.WeekPagerAdapter
import adapter.WeekPageAdapter
import loader.PageLoader
import listener.SelectedListener
import model.DayData
import model.WeekData
import calendarutil.CalendarUtil
import dateutil.DateUtil
import java.util.Calendar

class FortyWeatherViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FixedViewPager(context, attrs), SelectedListener {


    /**
     * Only four pages get adapters, so fillWeekAdapters skips any page index of four or more.
     */
    private val maxViewPageCount = 4
    private val maxWeekInOnePage = 2

    private val pagerAdapter = WeekPagerAdapter()

    private val recyclerViews = Array<RecyclerView>(maxViewPageCount) { RecyclerView(context) }

    private var selectedListener: SelectedListener? = null
    private val weekAdapters = Array(maxViewPageCount) { WeekPageAdapter(context, null) }


    /**
     * Set just before jumpToDate's setCurrentItem so the onPageSelected that follows is swallowed
     * once by scheduleSelection.
     */
    private var ignoreNextPageChange = false
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            notifyPageSelected(this@FortyWeatherViewPager, position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    init {
        for (index in recyclerViews.indices) {
            recyclerViews[index].layoutManager = LinearLayoutManager(context)
            weekAdapters[index].bindPager(this)
            recyclerViews[index].adapter = weekAdapters[index]
        }

        pagerAdapter.setViews(recyclerViews.toList())
        adapter = pagerAdapter
        addOnPageChangeListener(onPageChangeListener)
    }

    private fun scheduleSelection(position: Int) {
        if (ignoreNextPageChange) {
            ignoreNextPageChange = false
            return
        }
        // Runs 100 ms later on the view's queue and reads the selected day of the page shown at
        // that time.
        postDelayed({ selectDataAt(this, position) }, 100L)
    }

    private fun getDataAt(position: Int): DayData? {
        if (position !in weekAdapters.indices) return null
        return weekAdapters[position].getSelectedDay()
    }

    private fun getFirstData(): DayData? {
        return if (weekAdapters.isNotEmpty()) weekAdapters.first().getFirstDay() else null
    }

    private fun selectData(day: DayData?) {
        if (day == null || day.isInvalid()) return
        // Reselecting the current day does nothing, so swipes and adapter callbacks don't notify
        // the listener twice with the same date.
        if (DateUtil.isSameDay(day.calendar, selectedData?.calendar)) return
        if (day.isInvalid()) return
        selectedData = day
        selectedListener?.onDaySelected(day)
        val calendar = day.calendar?.let { CalendarUtil.copy(it) }
        // All pages get the same calendar, so a day picked on one page is marked on every page.
        weekAdapters.forEach { it.setSelectedCalendar(calendar) }
    }

    private var selectedData: DayData? = null

    private fun fillWeekAdapters(list: List<WeekData>?, pageCount: Int) {
        if (list.isNullOrEmpty()) return
        for (pageIndex in 0 until pageCount) {
            // Page i takes weeks [2i, 2i+2). With 6 weeks, pages 0, 1 and 2 get weeks 0–1, 2–3 and
            // 4–5, and a page with no full pair keeps its old weeks.
            val startIndex = maxWeekInOnePage * pageIndex
            val endIndex = startIndex + maxWeekInOnePage
            if (pageIndex >= weekAdapters.size || startIndex < 0 || endIndex > list.size) continue
            weekAdapters[pageIndex].setWeeks(list.subList(startIndex, endIndex))
        }
        pageShowCount = pageCount
        pagerAdapter.setPageCount(pageCount)
    }


    override fun onDaySelected(day: DayData?) {
        selectData(day)
    }


    var pageShowCount: Int = 0
        private set

    fun getCurrentFirstCalendar(): Calendar? {
        return if (currentItem in weekAdapters.indices) weekAdapters[currentItem].getFirstDay()?.calendar else null
    }

    fun notifyAdaptersChanged() {
        weekAdapters.forEach { it.notifyDataSetChanged() }
    }

    /**
     * 跳转到指定日期，如果已在范围内，相当于选择
     */
    fun jumpToDate(day: DayData?) {
        if (day == null || day.isInvalid()) return
        val dayCalendar = day.calendar ?: return
        val firstCalendar = getFirstData()?.calendar ?: DateUtil.createCalendar()
        val dayCount = DateUtil.daysBetween(firstCalendar, dayCalendar)
        // Integer division by 14 days per page: if the first shown day is the 1st and the target
        // is the 20th, dayCount is 19 and the jump goes to page 1.
        val jumpItem = (dayCount / (maxWeekInOnePage * 7)).toInt()
        // Selecting before the move means the page change must not replace this day with the new
        // page's stored day, hence the flag.
        selectData(day)
        if (currentItem != jumpItem) {
            val shownItem = currentItem
            ignoreNextPageChange = true
            setCurrentItem(jumpItem, false)
            // A jump clamped to the page already shown, or made with no pages, fires no
            // onPageSelected, so the flag is cleared here instead.
            if (currentItem == shownItem) ignoreNextPageChange = false
        }
    }

    fun loadPages(list: List<WeekData>?, itemDay: DayData?) {
        if (list.isNullOrEmpty()) return
        val newList = mutableListOf<WeekData>().apply { addAll(list) }
        // Pad the list with extra weeks so it fills whole pages
        var addWeeks = 0
        // Rounds up to whole pages: 5 weeks leaves 5 % 2 = 1, so one week is added, while an even
        // count adds none.
        if (newList.size % maxWeekInOnePage > 0) addWeeks = maxWeekInOnePage - newList.size % maxWeekInOnePage
        // The day after the first day of the last week, or null when that week has no days, is
        // handed to PageLoader.
        val lastDay = newList.lastOrNull()
            ?.days
            ?.firstOrNull()?.calendar
            ?.let { CalendarUtil.copy(it) }
            ?.apply {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        PageLoader.instance.fill(lastDay, addWeeks, newList)
        fillWeekAdapters(newList, newList.size / maxWeekInOnePage)
        // Runs after this call returns, when the adapters already hold the new weeks.
        this.post {
            this.selectData(itemDay)
        }
    }

    fun setSelectedListener(selectedListener: SelectedListener?) {
        this.selectedListener = selectedListener
    }

    companion object {

        fun notifyPageSelected(pager: FortyWeatherViewPager, position: Int) {
            pager.scheduleSelection(position)
        }

        private fun selectDataAt(pager: FortyWeatherViewPager, position: Int) {
            pager.selectData(pager.getDataAt(position))
        }

    }
}
