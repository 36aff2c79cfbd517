/*
 * Shows a lecture's detail screen. The screen has a title bar, a row of function buttons, an
 * optional image banner, a card for the latest lesson and a tabbed pager with one paged task list
 * per syllabus phase. loadDetail fetches the lecture detail and may clear its latest task after
 * checking the last phase. It passes the result to showLectureDetail, which hands it to
 * FuncBarComponent, LatestLessonComponent and LessonsComponent. The activity-scoped
 * LoadingViewModel's updateData is the shared refresh signal: the latest-lesson card and each task
 * list post true to it, the activity reloads the detail when it sees true, and every TaskFragment
 * reloads its page on any value. LessonsComponent must receive phases before any tab can be built,
 * because its pager reports zero pages until then.
 */
package com.vallenix.android.cook.tixike.detail

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.advert.assistant.AssistantLink
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.cook.tixike.FissionActivity
import com.vallenix.android.cook.tixike.LectureDetail
import com.vallenix.android.cook.tixike.LecturePhases
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.PracticalLiveLesson
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.TheoryLesson
import com.vallenix.android.cook.tixike.databinding.CookTixikeDetailActivityBinding
import com.vallenix.android.cook.tixike.databinding.CookTixikeDetailLessonTabBinding
import com.vallenix.android.cook.tixike.databinding.CookTixikeFuncBarItemBinding
import com.vallenix.android.cook.tixike.databinding.CookTixikeLatestLessonBinding
import com.vallenix.android.cook.tixike.tasks.LessonUtil
import com.vallenix.android.cook.tixike.tasks.TaskListAdapter
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AssistantApis
import unnamed.DimensionUtils
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ImageLoader
import io.reactivex.schedulers.Schedulers
import unnamed.LectureApi
import androidx.lifecycle.MutableLiveData
import unnamed.LoadingViewModel
import unnamed.LogUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.PagingHelper
import unnamed.PagingLoadState
import unnamed.PagingViewModel
import unnamed.PullDownRefreshHelper
import unnamed.RouteRequest
import unnamed.Router
import io.reactivex.Observable
import unnamed.StepAdapter
import unnamed.TimeFormatter
import unnamed.TixikeUtils
import unnamed.ViewUtils

/**
 * The route pattern accepts only digits for the userLectureId segment.
 */
@Route("/cook/tixike/detail/{userLectureId:\\d+}")
class TiXiKeDetailActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: CookTixikeDetailActivityBinding

    /**
     * Taken from the route segment; it is the id sent to the detail request and to the extra
     * last-phase task request.
     */
    @PathVariable
    private var userLectureId: Long = 0

    /**
     * Passed unchanged to every TaskFragment and its TaskListAdapter, while the pager's
     * userLectureId comes from the detail response instead.
     */
    @RequestParam
    private var lectureId: Long = 0

    private lateinit var funcBarComponent: FuncBarComponent
    private lateinit var latestLessonComponent: LatestLessonComponent
    private lateinit var lessonsComponent: LessonsComponent
    /**
     * The same instance every TaskFragment gets from this activity's scope, so a post from any of
     * them reaches the observer set up in onCreate.
     */
    lateinit var viewModel: LoadingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBarClose.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        funcBarComponent = FuncBarComponent(this, binding.funcBar)
        viewModel = ViewModelProvider(this).get(LoadingViewModel::class.java)
        // Built before any data arrives, so the pager and tab mediator exist but stay empty until
        // bindPhases.
        lessonsComponent = LessonsComponent(this, binding.lessonTab, binding.lessonViewPager)
        // The detail is reloaded only when updateData carries true; onCreate itself makes no
        // direct call to loadDetail.
        viewModel.updateData.observe(this, {
            if (it) {
                loadDetail()
            }
        })
    }

    fun loadDetail() {
        dialogManager.showProgress(this, "")
        // Results are observed on the main thread, and runOnUiThread also keeps the progress
        // dismissal on the main thread. The progress is dismissed on both
        // success and failure.
        LectureApi.createApi().getLectureDetail(userLectureId)
            .flatMap { rsp ->
                val lectureDetail = rsp.dataWhenSuccess
                val phases = lectureDetail.lecture.syllabus.phases
                // The second request goes out only when there is a latest task and at least one
                // phase; otherwise the first response is emitted unchanged.
                if (lectureDetail.latestTask != null && phases.isNotEmpty()) {
                    // Drop the latest task when the last phase holds only one task
                    Observable.zip(
                        Observable.just(rsp),
                        LectureApi.createApi().getTasksByPhase(userLectureId, phases[phases.size - 1].id, 0, 2)
                    ) { detailRsp: BaseRsp<LectureDetail>, phaseRsp: BaseRsp<List<LectureTask>> ->
                        if ((phaseRsp.data?.size ?: 0) == 1) {
                            // Asking for offset 0 with page size 2 is enough to tell exactly one
                            // task apart from more. One returned task clears latestTask, while 0,
                            // 2 or a null data list leaves it as it was.
                            detailRsp.data.latestTask = null
                        }
                        // The zip emits the same detail response, possibly with latestTask
                        // cleared, so the observer still receives BaseRsp<LectureDetail>.
                        detailRsp
                    }
                } else {
                    Observable.just(rsp)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { runOnUiThread { dialogManager.dismissProgress() } }
            .subscribe(object : BaseRspObserver<LectureDetail>(this) {
                // A failure of either request ends here and closes the screen after the base
                // observer's own handling.
                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    e?.printStackTrace()
                    this@TiXiKeDetailActivity.finish()
                }

                override fun onSuccess(data: LectureDetail) {
                    this@TiXiKeDetailActivity.showLectureDetail(data)
                }
            })
    }

    fun showLectureDetail(lectureDetail: LectureDetail) {
        // Runs again on every reload. The function bar gets a new adapter, the latest-lesson card
        // is rebound in place and the pager keeps its current page.
        binding.run {
            titleBarTitle.text = lectureDetail.lecture.title
            funcBarComponent.bind(lectureDetail)
            showFissionBanner(lectureDetail.fissionActivity)
            // Created only on the first call, because constructing it inflates and attaches a
            // layout into currLessonContainer; creating it on each reload would add another copy.
            if (!this@TiXiKeDetailActivity::latestLessonComponent.isInitialized) {
                latestLessonComponent =
                    LatestLessonComponent(this@TiXiKeDetailActivity, currLessonContainer, viewModel.updateData)
            }
            // A null latest task, including one cleared in loadDetail, hides the whole card.
            latestLessonComponent.bindTask(lectureDetail.latestTask)
            // userLectureId here comes from the response, while lectureId is the activity's route
            // parameter.
            lessonsComponent.bindPhases(
                lectureDetail.userLectureId,
                lectureId,
                lectureDetail.lecture.syllabus.phases
            )
        }
    }

    fun showFissionBanner(activity: FissionActivity?) {
        // A null activity returns before touching the banner, so its visibility stays as an
        // earlier call left it.
        if (activity == null) {
            return
        }
        val banner = binding.banner
        banner.visibility = View.VISIBLE
        Glide.with(banner).load(activity.lectureImage).into(banner)
        banner.setOnClickListener {
            // The flag is joined with '&', so jumpUrl is expected to already carry a query string.
            Router.getInstance().openUrl(banner.context, "${activity.jumpUrl}&isFloatBar=true")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Ties the phase tabs to the pager. Tab views are inflated by the mediator callback and
     * restyled by the selection listener, both through styleTab.
     */
    class LessonsComponent(
        activity: FbActivity,
        private val tabLayout: TabLayout,
        private val viewPager: ViewPager2
    ) {
        private var pagerAdapter: LessonPagerAdapter
        init {
            pagerAdapter = LessonPagerAdapter(activity)
            viewPager.adapter = pagerAdapter
            // The mediator calls this only for pages the adapter reports, and itemCount is 0 until
            // phases is set, so the lateinit list is ready here. The tab shows a 1-based index;
            // for example, page 0 is labelled 1.
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, i: Int ->
                tab.customView = ViewUtils.inflate(tabLayout, R.layout.cook_tixike_detail_lesson_tab, false)
                val binding = CookTixikeDetailLessonTabBinding.bind(
                    tab.customView!!
                )
                val phase = pagerAdapter.phases[i]
                binding.tabIndex.text = (i + 1).toString()
                binding.tabTitle.text = phase.title
                styleTab(tab, i == viewPager.currentItem)
            }.attach()
            // The mediator applies the initial styling; from then on this listener restyles on
            // selection changes, and a reselected tab is styled as selected again.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    styleTab(tab, true)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    styleTab(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    styleTab(tab, true)
                }
            })
        }

        /**
         * hasPhases is read before the new list is assigned, so only the first bind that brings
         * data jumps to the last phase. Example: on the first call itemCount is 0, so the pager
         * scrolls to index phases.size - 1. On a later call itemCount is, say, 3, so the user's
         * page is kept.
         */
        fun bindPhases(userLectureId: Long, lectureId: Long, phases: List<LecturePhases>) {
            // The ids are set before notifyDataSetChanged, so fragments created after it receive
            // the current values.
            pagerAdapter.setUserLectureId(userLectureId)
            pagerAdapter.setLectureId(lectureId)
            val hasPhases = pagerAdapter.itemCount > 0
            pagerAdapter.phases = phases
            pagerAdapter.notifyDataSetChanged()
            if (!hasPhases) {
                scrollToLatestPhase(phases)
            }
        }

        /**
         * Rebinds the custom view the mediator installed, so it only works on tabs created there.
         * Each state uses its own fixed packed colour ints, a text size of 15 or 13, and bold or
         * normal type.
         */
        fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
            val binding = CookTixikeDetailLessonTabBinding.bind(tab.customView!!)
            binding.tabIndex.setTextColor(if (selected) -14604511 else -3815982)
            binding.tabIndex.setFillColor(if (selected) -71915 else -460553)
            binding.tabTitle.setTextColor(if (selected) -14606047 else -8553076)
            binding.tabTitle.textSize = if (selected) 15.0f else 13.0f
            binding.tabTitle.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            ViewUtils.setVisible(binding.tabSelected, selected)
        }

        /**
         * Jumps straight to the last phase without animation.
         */
        fun scrollToLatestPhase(phases: List<LecturePhases>) {
            val latestPhaseIndex = phases.size - 1
            viewPager.setCurrentItem(latestPhaseIndex, false)
        }

        /**
         * Creates one TaskFragment per phase. The ids are copied into each fragment's arguments
         * when it is created, so fragments made earlier keep the ids they were given.
         */
        class LessonPagerAdapter(hostPage: FbActivity) : FragmentStateAdapter(hostPage) {
            private var userLectureId: Long = 0
            private var lectureId: Long = 0
            lateinit var phases: List<LecturePhases>
            override fun createFragment(position: Int): Fragment {
                return TaskFragment.newInstance(userLectureId, lectureId, phases[position].id)
            }

            override fun getItemCount(): Int {
                // Reports 0 until phases is first assigned, which keeps the pager and mediator
                // from reading the lateinit list too early.
                return if (this::phases.isInitialized) phases.size else 0
            }

            fun setUserLectureId(userLectureId: Long) {
                this.userLectureId = userLectureId
            }

            fun setLectureId(lectureId: Long) {
                this.lectureId = lectureId
            }
        }

        /**
         * Shows one phase's tasks as a paged list with pull-down refresh. Its ids arrive only
         * through the arguments bundle built by newInstance.
         */
        class TaskFragment : FbFragment() {
            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {
                return inflater.inflate(
                    R.layout.cook_tixike_detail_lessons_fragment,
                    container,
                    false
                )
            }

            /**
             * Fetched from the activity scope, so it is the same instance the activity observes.
             */
            lateinit var updateViewModel: LoadingViewModel

            lateinit var loadingView: PagingHelper<LectureTask, Int, RecyclerView.ViewHolder>

            lateinit var recyclerView: RecyclerView

            override fun onDestroy() {
                super.onDestroy()
                recyclerView.adapter = null
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                updateViewModel = ViewModelProvider(requireActivity()).get(LoadingViewModel::class.java)
                // Each id falls back to 0 when the arguments or the key are missing.
                val userLectureId = arguments?.getLong("userLectureId") ?: 0L
                val lectureId = arguments?.getLong("lectureId") ?: 0L
                val phaseId = arguments?.getLong("phaseId") ?: 0L
                // Built directly, not through a ViewModelProvider, so a new paging model is made
                // each time the view is created.
                val viewModel = TaskViewModel(userLectureId, phaseId)
                // Any value, true or false, triggers loadPage(false) for this phase. The observer
                // is tied to the view lifecycle, so it stops when the view is destroyed.
                updateViewModel.updateData.observe(viewLifecycleOwner, {
                    viewModel.loadPage(false)
                })
                // The adapter's callback posts true, which reloads both the activity's detail and
                // every task list observing updateData.
                val adapter = TaskListAdapter({
                    updateViewModel.updateData.postValue(true)
                }, lectureId)
                recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
                recyclerView.addItemDecoration(TaskItemDecoration())
                loadingView = PagingHelper.Builder<LectureTask, Int, RecyclerView.ViewHolder>()
                    .setLifecycleOwner(this)
                    .setRecyclerView(recyclerView)
                    .setPagingViewModel(viewModel)
                    .setPageSize(10)
                    .setPagingAdapter(adapter)
                    .setAutoLoadAtOnce(false)
                    .setFooterViewHolderCreator(TaskEmptyFooter())
                    .build()
                loadingView.addLoadStateListener(TaskLoadStateListener())
                // Pull-down refresh is bound to the same paging helper that loads the list.
                PullDownRefreshHelper(
                    view.findViewById<PullDownRefreshLayout>(R.id.pull_down_refresh_layout),
                    loadingView
                ).bind()
            }

            private class TaskItemDecoration : RecyclerView.ItemDecoration() {
                private val bottomSpacing = DimensionUtils.dpToPxInt(25)
                private val firstItemTopSpacing = DimensionUtils.dpToPxInt(5)

                override fun getItemOffsets(
                    outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Only the item at adapter position 0 gets the extra 5dp on top, added to any
                    // existing offset.
                    if (parent.getChildAdapterPosition(child) == 0) {
                        outRect.top += firstItemTopSpacing
                    }
                    // The bottom offset is assigned rather than added, so every item ends with
                    // exactly 25dp below it.
                    outRect.bottom = bottomSpacing
                }
            }

            companion object {
                /**
                 * The bundle keys must match the keys read in onViewCreated, or the ids fall back
                 * to 0.
                 */
                fun newInstance(
                    userLectureId: Long,
                    lectureId: Long,
                    phaseId: Long
                ): TaskFragment {
                    val fragment = TaskFragment()
                    val arguments = Bundle()
                    arguments.putLong("userLectureId", userLectureId)
                    arguments.putLong("lectureId", lectureId)
                    arguments.putLong("phaseId", phaseId)
                    fragment.arguments = arguments
                    return fragment
                }
            }

            /**
             * Supplies the image and text for the footer the paging helper shows when a phase has
             * no tasks.
             */
            private class TaskEmptyFooter : PagingFooterAdapter.ViewHolderCreator() {
                override fun getEmptyImageRes(): Int {
                    return R.drawable.cook_tixike_course_list_empty
                }

                override fun getEmptyText(): String {
                    return "课程更新中"
                }

                fun emptySubText(): String {
                    return ""
                }
            }

            /**
             * Failures are only logged, with the tixike log tag and the failure's throwable.
             */
            private class TaskLoadStateListener : PagingHelper.LoadStateListener {
                override fun onLoadStateError(loadState: PagingLoadState.Failure) {
                    LogUtils.logger.error(TixikeUtils.logTag(), "tixike lessons load fail", loadState.throwable)
                }
            }
        }

        /**
         * Pages by item offset: the key is the number of tasks loaded so far, starting at 0.
         */
        class TaskViewModel(private val userLectureId: Long, private val phaseId: Long) :
            PagingViewModel<LectureTask, Int>() {
            override fun getStartKey(): Int {
                return 0
            }

            /**
             * Example: key 0 plus a page of 10 tasks gives 10, and a following page of 4 gives 14.
             * A null or empty page leaves the key unchanged.
             */
            override fun attachExtraToNextKey(currKey: Int, newerList: List<LectureTask>?): Int {
                return currKey + (newerList?.size ?: 0)
            }

            override fun load(
                loadType: LoadType,
                currKey: Int,
                pageSize: Int,
                pageLoadCallback: PagingViewModel.LoadCallback<LectureTask>
            ) {
                // currKey is sent as the offset and pageSize as the count, the same request
                // loadDetail makes with 0 and 2.
                LectureApi.createApi()
                    .getTasksByPhase(userLectureId, phaseId, currKey, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseRspObserver<List<LectureTask>>() {
                        override fun onFailure(errType: Int, error: Throwable?) {
                            super.onFailure(errType, error)
                            // After the base observer's handling, the error is forwarded to the
                            // paging callback.
                            pageLoadCallback.onError(error)
                        }

                        override fun onSuccess(data: List<LectureTask>) {
                            // The response list is copied into a new mutable list before it is
                            // handed to the callback.
                            val news: MutableList<LectureTask> = ArrayList()
                            news.addAll(data)
                            pageLoadCallback.onLoaded(news)
                        }
                    })
            }
        }
    }

    /**
     * Each bind replaces the bar's adapter, so the buttons are rebuilt from the latest detail.
     */
    class FuncBarComponent(
        private val activity: FbActivity,
        private val container: SingleLineItemLayout
    ) {
        init {
            container.layoutStyle = SingleLineItemLayout.LayoutStyle.CENTER
            // Each button slot is 74dp wide.
            container.itemWidth = DimensionUtils.dpToPxInt(74)
        }

        fun bind(lectureDetail: LectureDetail) {
            container.adapter = FuncBarAdapter(lectureDetail)
        }

        class FuncBarAdapter(private val lectureDetail: LectureDetail) :
            BaseAdapter() {
            private val items: List<Int>

            init {
                val viewList: MutableList<Int> = ArrayList()
                // Button codes are kept in a fixed order: 1 when the assistant entry is flagged,
                // then 2 and 3 always, then 5 when the profile entry is flagged. Example: with
                // only hasUserProfileEntry set, items is [2, 3, 5] and getCount returns 3.
                if (lectureDetail.hasAssistantEntry) {
                    viewList.add(1)
                }
                viewList.add(2)
                viewList.add(3)
                if (lectureDetail.hasUserProfileEntry) {
                    viewList.add(5)
                }
                items = viewList
            }

            override fun getCount(): Int {
                return items.size
            }

            override fun getItem(i: Int): Any {
                return items[i]
            }

            override fun getItemId(i: Int): Long {
                return i.toLong()
            }

            /**
             * Creates a fresh item view on every call; the view adds itself to the parent in its
             * own init.
             */
            override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
                val itemView = FuncBarItemView(viewGroup!!)
                itemView.bindItem(items[i], lectureDetail)
                return itemView
            }

            companion object
        }

        /**
         * One button in the function bar. bindItem picks its icon, title and click action from the
         * button code.
         */
        class FuncBarItemView(parent: ViewGroup) :
            FrameLayout(parent.context, null, 0) {
            private val itemBinding: CookTixikeFuncBarItemBinding
            fun bindItem(viewType: Int, lectureDetail: LectureDetail) {
                val binding = itemBinding
                // The hosting context must resolve to an FbActivity; otherwise the cast throws.
                val activity = ActivityUtils.getActivity(context) as FbActivity
                // For an unrecognised code the icon stays 0 and the title is empty.
                var icon = 0
                val buttonName: String
                when (viewType) {
                    1 -> {
                        icon = R.drawable.cook_tixike_func_bar_teacher
                        // The link is requested only when the button is clicked, using the
                        // lecture's courseId and the content key's type and id; the returned link
                        // is then opened.
                        binding.root.setOnClickListener { v: View ->
                            AssistantApis.instance().getAssistantLink(
                                73,
                                lectureDetail.lecture.courseId,
                                lectureDetail.contentKey!!.type,
                                lectureDetail.contentKey!!.contentId
                            ).subscribe(object : BaseRspObserver<AssistantLink>(activity) {
                                override fun onSuccess(data: AssistantLink) {
                                    Router.getInstance().openUrl(activity, data.link)
                                }
                            })
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        buttonName = "添加老师"
                    }
                    2 -> {
                        icon = R.drawable.cook_tixike_func_bar_lesson
                        // The calendar route is built once, at bind time, from the detail's
                        // userLectureId.
                        val calendarRequest = RouteRequest.Builder()
                            .uri("/cook/tixike/calendar/" + lectureDetail.userLectureId)
                            .build()
                        binding.root.setOnClickListener { v: View ->
                            Router.getInstance().open(v.context, calendarRequest)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        buttonName = "课程表"
                    }
                    3 -> {
                        icon = R.drawable.cook_tixike_func_bar_device
                        // The materials and gift id are captured at bind time; a reload builds a
                        // new adapter and therefore a new route.
                        val deviceListRoute = RouteRequest.Builder()
                            .uri("/cook/tixike/device/list")
                            .addParam("userMaterialTypes", lectureDetail.userMaterials)
                            .addParam("giftMaterialId", lectureDetail.lecture.giftMaterialId)
                            .build()
                        binding.root.setOnClickListener { v: View ->
                            Router.getInstance().open(v.context, deviceListRoute)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        buttonName = "准备清单"
                    }
                    4 -> {
                        // This action only shows a short toast.
                        icon = R.drawable.cook_tixike_func_bar_notification
                        binding.root.setOnClickListener { v: View ->
                            ToastUtils.showShort("暂无通知")
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                        buttonName = "通知中心"
                    }
                    5 -> {
                        icon = R.drawable.cook_tixike_func_bar_user_profile
                        // Without a content key the button is still shown and titled but gets no
                        // click listener.
                        val contentKey = lectureDetail.contentKey
                        if (contentKey != null) {
                            binding.root.setOnClickListener { v: View ->
                                Router.getInstance().openUrl(
                                    v.context,
                                    LectureApi.buildBrowserUrl(contentKey.contentId, contentKey.type)
                                )
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        }
                        buttonName = "入班档案"
                    }
                    else -> buttonName = ""
                }
                binding.funcBarIcon.setImageResource(icon)
                binding.funcBarTitle.text = buttonName
            }

            /**
             * The view attaches itself to parent, then inflates its binding into itself.
             */
            init {
                parent.addView(this)
                clipChildren = false
                clipToPadding = false
                itemBinding = CookTixikeFuncBarItemBinding.inflate(LayoutInflater.from(context), this, true)
            }
        }
    }

    /**
     * Inflates its card into the container once, at construction, and rebinds that same binding
     * for every task. Listeners and decorations from earlier binds stay until they are replaced.
     */
    class LatestLessonComponent(
        private val activity: FbActivity,
        private val container: ViewGroup,
        private val updateData: MutableLiveData<Boolean>
    ) {
        private val lessonBinding =
            CookTixikeLatestLessonBinding.inflate(LayoutInflater.from(container.context), container, true)

        fun bindTask(task: LectureTask?) {
            val binding = lessonBinding
            // A null task hides the whole container; the next non-null bind makes both the
            // container and the root visible again.
            if (task == null) {
                container.visibility = View.GONE
                return
            }
            container.visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
            ImageLoader.load(binding.latestLessonCover, task.imageUrl)
            binding.lessonTitle.text = task.title
            // An unknown payload type hides the card content but leaves the container visible.
            when (val payload = task.payload) {
                is PracticalLiveLesson -> renderPracticalLesson(payload)
                is TheoryLesson -> renderTheoryLesson(payload)
                else -> binding.root.visibility = View.GONE
            }
        }

        /**
         * A null episode leaves the previous time text and button visibility as they were. The
         * button is shown only when playStatus is 1.
         */
        fun bindEpisodeTime(episode: Episode?): CookTixikeLatestLessonBinding {
            val binding = lessonBinding
            if (episode != null) {
                binding.lessonTime.text = TimeFormatter.formatRange(episode.startTime, episode.endTime)
                binding.goToLesson.visibility = if (episode.playStatus == 1) View.VISIBLE else View.GONE
            }
            return binding
        }

        fun renderPracticalLesson(practice: PracticalLiveLesson): CookTixikeLatestLessonBinding {
            val binding = lessonBinding
            ViewUtils.setVisible(binding.practiceLessonProgress, true)
            // Practical lessons resize the cover to 197dp.
            ViewUtils.resize(binding.latestLessonCover, DimensionUtils.dpToPxInt(197))
            bindEpisodeTime(practice.episode)
            binding.goToLesson.setOnClickListener {
                LessonUtil.gotoLive(it.context, practice.userPracticalLessonId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Without pre-steps the method returns after setting the time and the live button, and
            // leaves the step list as an earlier bind set it.
            val steps = practice.userPreSteps?.takeIf { it.isNotEmpty() } ?: return binding
            // The span count equals the step count, so all steps fit in one row. Example: 4 steps
            // give 4 spans in a single row.
            binding.practiceLessonStepList.layoutManager = GridLayoutManager(
                binding.practiceLessonStepList.context, steps.size, RecyclerView.VERTICAL, false
            )
            // The divider is added only once because this list is reused across reloads.
            // Orientation 0 is DividerItemDecoration.HORIZONTAL.
            if (binding.practiceLessonStepList.itemDecorationCount == 0) {
                val itemDecoration = DividerItemDecoration(binding.practiceLessonStepList.context, 0)
                ContextCompat.getDrawable(
                    binding.practiceLessonStepList.context,
                    R.drawable.cook_tixike_latest_lesson_step_line
                )?.let {
                    itemDecoration.setDrawable(it)
                }
                binding.practiceLessonStepList.addItemDecoration(itemDecoration)
            }
            // Tapping a step selects it through the list's current adapter and shows that step's
            // hint.
            val stepAdapter = StepAdapter(steps) { stepPosition: Int ->
                val adapter = binding.practiceLessonStepList.adapter
                if (adapter is StepAdapter) {
                    adapter.select(stepPosition)
                }
                val step = steps[stepPosition]
                binding.practiceLessonProgressTip.text = step.hint
            }
            binding.practiceLessonStepList.adapter = stepAdapter
            // Both tip views open the live lesson home at the selected step. They post true when
            // the result comes back, which reloads the detail and the task lists.
            binding.practiceLessonProgressTip.setOnClickListener {
                activity.activityResultHelper.startForResult(
                    activity,
                    RouteRequest.Builder().uri("/cook/livelesson/home/" + practice.userPracticalLessonId)
                        .addParam("type", practice.type)
                        .addParam("scrollToStep", stepAdapter.selectedIndex()).build()
                ) { updateData.postValue(true) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.practiceLessonProgressTipRight.setOnClickListener {
                activity.activityResultHelper.startForResult(
                    activity,
                    RouteRequest.Builder().uri("/cook/livelesson/home/" + practice.userPracticalLessonId)
                        .addParam("type", practice.type)
                        .addParam("scrollToStep", stepAdapter.selectedIndex()).build()
                ) { updateData.postValue(true) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Select the first step whose status is not 10, or the first step if there is none
            val activeStepIndex = steps.indexOfFirst { it.status != 10 }.coerceAtLeast(0)
            // Example: statuses 10, 10, 20 select index 2. If every status is 10, indexOfFirst
            // returns -1, which becomes 0.
            stepAdapter.select(activeStepIndex)
            val activeStep = steps[activeStepIndex]
            binding.practiceLessonProgressTip.text = activeStep.hint
            return binding
        }

        /**
         * For theory lessons only the time, the live button's visibility and its click handler are
         * set.
         */
        fun renderTheoryLesson(lesson: TheoryLesson): CookTixikeLatestLessonBinding {
            val binding = lessonBinding
            bindEpisodeTime(lesson.episode)
            binding.goToLesson.setOnClickListener { v: View ->
                val episode = lesson.episode
                if (episode != null) {
                    Router.getInstance().open(
                        v.context,
                        RouteRequest.Builder().uri("/" + episode.kePrefix + "/episode/" + episode.id + "/play")
                            .addParam("bizId", episode.bizId)
                            .addParam("bizType", episode.bizType)
                            .addParam("episode", episode)
                            .addParam("canComment", false)
                            .build()
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            return binding
        }
    }
}
