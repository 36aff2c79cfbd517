/*
 * Shows a month calendar for one user lecture, marks the days that have tasks, and lists the
 * selected day's tasks in a paged list below it. onCreate sets the title and the month arrows,
 * then setupCalendar registers the month-change and day-select listeners, and setupTaskList builds
 * the TaskViewModel and its PagingHelper. The scroll to today is posted, so it runs after onCreate
 * has also created the view model and paging helper that the select listener uses. Selecting a day
 * stores its start-of-day time in the view model and reloads the list. Changing month refetches
 * the timetable for the visible days and turns it into scheme marks on the calendar.
 */
package com.vallenix.android.cook.tixike.calendar

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.TaskTimeTableWrapper
import com.vallenix.android.cook.tixike.databinding.CookTixikeCalendarActivityBinding
import com.vallenix.android.cook.tixike.tasks.TaskListAdapter
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.ui.haibin.calendarview.Calendar
import com.vallenix.android.ui.haibin.calendarview.CalendarView
import com.vallenix.android.viewbinding.ViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.DimensionUtils
import io.reactivex.schedulers.Schedulers
import unnamed.LectureApi
import unnamed.PagingHelper
import unnamed.PagingLoadState
import unnamed.PagingViewModel
import unnamed.TimeUtils2

@Route("/cook/tixike/calendar/{userLectureId}")
class CalendarActivity : BaseActivity() {
    /**
     * Sent with every timetable and task request; it stays 0 unless something assigns it.
     */
    @PathVariable
    private var userLectureId = 0L

    @ViewBinding
    lateinit var binding: CookTixikeCalendarActivityBinding

    /**
     * Adds 25 dp below every item, the last one included, so the tasks are spaced apart.
     */
    class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        private val spacing = DimensionUtils.dpToPxInt(25)

        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.bottom = spacing
        }
    }

    /**
     * Used as the footer creator of the task list's paging helper.
     */
    class BlankFooterText : PagingFooterAdapter.ViewHolderCreator() {
        override fun getLoadEndText(): String {
            // The end of the list, and an empty day, show no footer text.
            return ""
        }
    }

    /**
     * Holds the selected day in dayTime, which each task request reads.
     */
    private lateinit var viewModel: TaskViewModel

    private lateinit var pagingHelper: PagingHelper<LectureTask, Int, RecyclerView.ViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The calendar's month is 1-based, so the third month shows as "3月" after the year.
        binding.month.text = formatTitle(binding.calendar.curYear, binding.calendar.curMonth)
        // The arrows only move the calendar, and the month-change listener then updates the title
        // and the marks.
        binding.preMonth.setOnClickListener {
            binding.calendar.scrollToPre()
        }
        binding.nextMonth.setOnClickListener {
            binding.calendar.scrollToNext()
        }
        setupCalendar()
        binding.taskList.layoutManager = LinearLayoutManager(this)
        binding.taskList.addItemDecoration(BottomSpaceDecoration())
        setupTaskList()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the adapter so the list drops its reference to it when the activity goes away.
        binding.taskList.adapter = null
    }

    private fun setupCalendar() = binding.apply {
        calendar.setOnMonthChangeListener { year, month ->
            binding.month.text = formatTitle(year, month)
            refreshMonthScheme()
        }
        calendar.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(
                calendar: Calendar,
                isClick: Boolean,
            ) {
                // Trims the picked day to its start before storing it, so each task request for
                // that day sends the same time.
                val day = calendar.timeInMillis
                viewModel.dayTime = TimeUtils2.startOfDay(day)
                refreshDayLessons()
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
        })
        calendar.monthViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // On every scroll frame this sets the month pager's height to the calendar view's
                // current height.
                val params = calendar.monthViewPager.layoutParams
                params.height = calendar.height
                calendar.monthViewPager.layoutParams = params
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // Posted so it runs after onCreate has returned; the local named calendar hides the
        // binding's calendar view, which is why the next call goes through binding.
        calendar.post {
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            // java.util.Calendar months start at 0, so 1 is added to get the 1-based month the
            // view expects.
            binding.calendar.scrollToCalendar(
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DAY_OF_MONTH),
            )
            // Also called here, not only from the month-change listener, so the month first shown
            // gets its marks.
            refreshMonthScheme()
        }
    }

    private fun formatTitle(
        year: Int,
        month: Int,
    ): CharSequence {
        return "${year}年${month}月"
    }

    private fun refreshDayLessons() = binding.run {
        // Reads the date for the label from the calendar view's selection, not from
        // viewModel.dayTime.
        val now = binding.calendar.selectedCalendar.timeInMillis
        currDay.text = TimeUtils2.formatDate(now)
        // The one paging helper loads the chosen day's tasks from key 0.
        pagingHelper.loadPage(true)
    }

    private fun setupTaskList() = binding.run {
        // dayTime starts at 0, and auto-load is off, so no tasks are requested until a day is
        // selected.
        viewModel = TaskViewModel(userLectureId, 0L)
        // The adapter gets loadDay, so it can reload the single task at a given position.
        val adapter = TaskListAdapter(viewModel::loadDay)
        // Pages hold 10 tasks, and nothing loads at once; each load starts from refreshDayLessons.
        pagingHelper = PagingHelper.Builder<LectureTask, Int, RecyclerView.ViewHolder>()
            .setLifecycleOwner(this@CalendarActivity)
            .setRecyclerView(taskList)
            .setPagingViewModel(viewModel)
            .setPageSize(10)
            .setPagingAdapter(adapter)
            .setAutoLoadAtOnce(false)
            .setFooterViewHolderCreator(BlankFooterText())
            .build()
        // Shows the loading dialog while a page loads and dismisses it on both success and
        // failure.
        pagingHelper.addLoadStateListener(object : PagingHelper.LoadStateListener {
                override fun onLoadStateLoading(loadState: PagingLoadState.Loading) {
                    dialogManager.show(this@CalendarActivity, "")
                }

                override fun onLoadStateIdle(loadState: PagingLoadState.Success) {
                    // A null or empty list hides the task group and shows the empty text instead.
                    if (viewModel.getDataList().isNullOrEmpty()) {
                        taskListGroup.visibility = View.GONE
                        emptyText.visibility = View.VISIBLE
                    } else {
                        taskListGroup.visibility = View.VISIBLE
                        emptyText.visibility = View.GONE
                    }
                    dialogManager.dismiss()
                }

                override fun onLoadStateError(loadState: PagingLoadState.Failure) {
                    // On failure only the dialog closes, so the list and empty text keep their
                    // earlier visibility.
                    dialogManager.dismiss()
                }
            })
    }

    private fun refreshMonthScheme() = binding.run {
        val calendars = binding.calendar.currentMonthCalendars
        // The range runs from the start of the first visible day to the end of the last one.
        val start = TimeUtils2.startOfDay(calendars.first().timeInMillis)
        val end = TimeUtils2.endOfDay(calendars.last().timeInMillis)
        LectureApi.createApi().getTimetable(userLectureId, start, end)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<TaskTimeTableWrapper>() {
                override fun onSuccess(data: TaskTimeTableWrapper) {
                    // Keyed by the day's string form, so two items for the same day leave only the
                    // later one and its schemes.
                    val markMap = mutableMapOf<String, Calendar>()
                    data.items?.forEach { item ->
                        val c = java.util.Calendar.getInstance()
                        c.timeInMillis = item.dayTime
                        val day = Calendar()
                        day.year = c.get(java.util.Calendar.YEAR)
                        // Converts the 0-based java.util month to the 1-based month the view's
                        // Calendar uses.
                        day.month = c.get(java.util.Calendar.MONTH) + 1
                        day.day = c.get(java.util.Calendar.DAY_OF_MONTH)
                        item.taskTypes?.forEach { taskType ->
                            day.addScheme(Calendar.Scheme().apply {
                                // Each task type becomes one scheme, and TixikeMothView draws one
                                // coloured dot per scheme.
                                type = taskType.toInt()
                            })
                        }
                        markMap[day.toString()] = day
                    }
                    calendar.setSchemeDate(markMap)
                }
            })
    }

    /**
     * The paging key is an item offset: the number of tasks already held.
     */
    class TaskViewModel(val userLectureId: Long, var dayTime: Long) :
        PagingViewModel<LectureTask, Int>() {
        override fun attachExtraToNextKey(
            currKey: Int,
            newerList: List<LectureTask>?,
        ): Int {
            // With 10 tasks held and a new page of 10, the next key is 20; null lists count as 0.
            return (getDataList()?.size ?: 0) + (newerList?.size ?: 0)
        }

        override fun load(
            loadType: LoadType,
            key: Int,
            pageSize: Int,
            pageLoadCallback: PagingViewModel.LoadCallback<LectureTask>,
        ) {
            // The request runs on the IO scheduler, and the callbacks run on the main thread.
            LectureApi.createApi().getTimetableTasks(userLectureId, dayTime, key, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRspObserver<List<LectureTask>>() {
                    override fun onSuccess(data: List<LectureTask>) {
                        // Copies the response into a new mutable list before handing it to the
                        // paging callback.
                        val pageData = mutableListOf<LectureTask>()
                        pageData.addAll(data)
                        pageLoadCallback.onLoaded(pageData)
                    }

                    override fun onFailure(
                        errCode: Int,
                        t: Throwable?,
                    ) {
                        super.onFailure(errCode, t)
                        // Runs the base failure handling first, then reports the error to the
                        // paging callback.
                        pageLoadCallback.onError(t)
                    }
                })
        }

        override fun getStartKey(): Int {
            // Offset 0, so the first page starts at the first task of the day.
            return 0
        }

        /**
         * Uses time both as the offset key and as the list position, fetching one task with page
         * size 1.
         */
        fun loadDay(time: Int) {
            load(LoadType.INIT, time, 1, object : PagingViewModel.LoadCallback<LectureTask> {
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun onLoaded(data: List<LectureTask>?) {
                    // One task replaces the item at that position; two or more replace the whole
                    // list; null or empty data changes nothing.
                    when (data?.size) {
                      1 -> {
                        updateItem(time, data!![0])
                      }
                      in 2..Int.MAX_VALUE -> {
                        setItems(data!!, data.size,
                          PagingLoadState.Success(LoadType.INIT, true, false)
                        )
                      }
                    }
                }
            })
        }
    }
}
