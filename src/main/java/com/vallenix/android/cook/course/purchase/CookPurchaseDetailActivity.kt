/*
 * Shows a recipe's shopping checklist as one scrolling list with three sections (ingredients,
 * tools, equipment), each led by a title row, plus tabs that jump to each section. onCreate checks
 * the recipe id and loads the recipe header once. onResume either builds the page from the
 * purchase detail on the first visit or re-fetches it to refresh counts later. Row actions
 * (changing servings, ticking or unticking an item, clearing everything) go to the server first;
 * only on success is the shared PageData changed in place and the affected adapter positions
 * redrawn. The operating flag stops a servings change and an item toggle from overlapping.
 */
package com.vallenix.android.cook.course.purchase

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.databinding.CookCoursePurchaseDetailActivityBinding
import com.vallenix.android.cook.course.recipe.data.RecipeDetailData
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding

import com.squareup.moshi.JsonClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import androidx.core.util.Consumer
import unnamed.ColorViewUtils
import unnamed.CookCourseApi
import unnamed.DimensionUtils
import unnamed.ImageLoader
import unnamed.MaterialListAdapter
import unnamed.RouteRequest
import unnamed.Router
import unnamed.WindowUtils
import unnamed.showCookStyle

@Route("/cook/purchase/detail")
class CookPurchaseDetailActivity: BaseActivity() {

    @ViewBinding
    private lateinit var binding: CookCoursePurchaseDetailActivityBinding

    @RequestParam
    private var dialogStyle = false

    @RequestParam
    private var selectTab = 0

    /**
     * -1 means no id was passed in; onCreate closes the page in that case before any request is
     * made.
     */
    @RequestParam
    private var recipeId = -1L

    /**
     * Built once by renderDetail and then changed in place; onResume uses whether it is
     * initialized to choose between a first render and a refresh.
     */
    private lateinit var pageData: PageData
    /**
     * Set before an upsert or mark/undo request and cleared in that request's onFinish, so a
     * second tap while one is in flight only shows a toast.
     */
    private var operating = false


    /**
     * The title and item objects inside totalList are the same objects as the separate fields and
     * lists, so changing an item's status or a title's count also changes the row the adapter
     * draws from totalList.
     */
    @JsonClass(generateAdapter = true)
    data class PageData(

        // 食材、工具、设备的标题
        val ingredientTitle: PurchaseItem,
        val toolsTitle: PurchaseItem,
        val equipmentTitle: PurchaseItem,

        // 食材、工具、设备的列表
        val ingredientList: List<PurchaseItem> = mutableListOf(),
        val toolList: List<PurchaseItem> = mutableListOf(),
        val equipmentList: List<PurchaseItem> = mutableListOf(),

        // 在ingredientList、toolList、equipmentList中插入相应的标题
        val totalList: MutableList<PurchaseItem> = mutableListOf(),
        val title: MutableList<String> = mutableListOf(),
        val titleToPos: MutableMap<Int, Int> = mutableMapOf(),
    ) {
        /**
         * Builds the flat list in section order and records each title's index. For example, with
         * 3 ingredients, 2 tools and 1 equipment, titleToPos becomes {0:0, 1:4, 2:7} and totalList
         * holds 9 rows.
         */
        init {
            title.addAll(listOf(ingredientTitle, toolsTitle, equipmentTitle).map { it.itemName })
            titleToPos[0] = totalList.size
            totalList.add(ingredientTitle)
            totalList.addAll(ingredientList)
            titleToPos[1] = totalList.size
            totalList.add(toolsTitle)
            totalList.addAll(toolList)
            titleToPos[2] = totalList.size
            totalList.add(equipmentTitle)
            totalList.addAll(equipmentList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Toasts a parameter error and finishes the activity.
        if (recipeId == -1L) {
            ToastUtils.showShort("参数错误")
            finish()
            return
        }

        WindowUtils.setTransparentStatusBar(window)
        window.navigationBarColor = with(ColorViewUtils) { "#000000".parseColor() }

        // 一次性数据，先请求
        fetchRecipeDetail()
    }

    override fun onResume() {
        super.onResume()
        // pageData is unset until the first purchase response has been rendered, so a resume
        // before then starts another full render.
        if (this::pageData.isInitialized) {
            refreshDetail(pageData)
        } else {
            fetchPurchaseDetail { renderDetail(it) }
        }
    }

    /**
     * No progress dialog is shown here; on success the response is passed to renderRecipe on the
     * main thread.
     */
    private fun fetchRecipeDetail() {
        CookCourseApi.createApi().getRecipeDetail(recipeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<RecipeDetailData>(this) {
                override fun onSuccess(data: RecipeDetailData) {
                    renderRecipe(data)
                }
            })
    }

    /**
     * Shows a progress dialog and hides it in onFinish. The consumer runs on the main thread and
     * only when the request succeeds.
     */
    private fun fetchPurchaseDetail(
        consumer: Consumer<PurchaseDetail>
    ) {
        dialogManager.showProgress(this, "")
        CookCourseApi.createApi().getPurchaseDetail(recipeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<PurchaseDetail>(this) {
                override fun onFinish() {
                    dialogManager.dismissProgress()
                }

                override fun onSuccess(data: PurchaseDetail) {
                    consumer.accept(data)
                }
            })
    }

    private fun renderDetail(detail: PurchaseDetail) {
        with(binding) {
            // 构造页面数据
            val ingredientTitle = PurchaseItem.createTitleItem("食材", detail.ingredientList, detail.num)
            val toolTitle = PurchaseItem.createTitleItem("工具", detail.toolList)
            val equipmentTitle = PurchaseItem.createTitleItem("设备", detail.equipmentList)
            val ingredientItems = PurchaseItem.assignType(detail.ingredientList, PurchaseItem.Type.INGREDIENT)
            val toolItems = PurchaseItem.assignType(detail.toolList, PurchaseItem.Type.TOOL)
            val equipmentItems = PurchaseItem.assignType(detail.equipmentList, PurchaseItem.Type.EQUIPMENT)
            pageData = PageData(
                ingredientTitle,
                toolTitle,
                equipmentTitle,
                ingredientItems,
                toolItems,
                equipmentItems,
            )
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // The callback gets a position in totalList and the new check state. A title row means
            // a servings step of +1 or -1, and any other row is an item toggle that is applied
            // locally only after the server accepts it.
            recyclerView.adapter = MaterialListAdapter(
                pageData.totalList,
                BiConsumer<Int, Boolean> { pos, isCheck ->
                    when (pageData.totalList[pos].type) {
                        PurchaseItem.Type.TITLE -> {
                            val num = pageData.totalList[pos].num
                            // For example, with num 2 an uncheck sends 1. After the server
                            // accepts, the whole detail is re-fetched, because quantities depend
                            // on servings.
                            changeCount(num + if (isCheck) 1 else -1) {
                                refreshDetail(pageData)
                            }
                        }

                        else -> {
                            val item = pageData.totalList[pos]
                            changeMaterialItem(item, isCheck) {
                                updateItemStatus(pageData, item, isCheck, pos)
                            }
                        }
                    }
                }
            )

            // Runs after 100 ms so measuredHeight is set. A bottom padding of the list height
            // minus 50dp lets the last rows scroll up near the top.
            recyclerView.postDelayed({
                // 底部内边距：列表高度减去50dp
                recyclerView.setPadding(0, 0, 0, recyclerView.measuredHeight - DimensionUtils.dpToPxFloat(50f))
            }, 100)

            // 配置TabLayout
            tabLayout.setupWithRecyclerView(recyclerView, pageData.title, pageData.titleToPos)

            // 清除所有进度
            titleBarDelete.setOnClickListener {
                // Asks for confirmation; only the positive button starts clearing all checks.
                AlertDialog.Builder(this@CookPurchaseDetailActivity)
                    .dialogManager(dialogManager)
                    .message("确认清空所有进度么~")
                    .listener(object : AlertDialog.Listener {
                        override fun onPositiveClick() {
                            super.onPositiveClick()
                            deleteAllItemCheck(pageData)
                        }
                    })
                    .build().showCookStyle()
            }
        }
    }

    private fun renderRecipe(data: RecipeDetailData) {
        with(binding) {
            // 设置头部
            title.text = data.recipeName
            // Opens the recipe page for the same recipeId.
            subTitle.setOnClickListener {
                Router.getInstance().open(this@CookPurchaseDetailActivity, RouteRequest.Builder().path("/cook/recipe/$recipeId").build())
            }
            ImageLoader.load(topBg, data.acrossPicture)
        }
    }

    /**
     * Called after every check has been cleared on the server. It resets each item and title to
     * NOT_FINISH, recomputes the title counts, and redraws every row.
     */
    private fun updateCounts(data: PageData) {
        // 清空数据
        for (pagedata in listOf<List<PurchaseItem>>(data.ingredientList, data.toolList, data.equipmentList)) {
            for (item in pagedata) {
                item.status = PurchaseItem.Status.NOT_FINISH
            }
        }

        with(data.ingredientTitle) {
            countUnit = PurchaseItem.summarizeCount(data.ingredientList)
            status = PurchaseItem.Status.NOT_FINISH
        }
        with(data.toolsTitle) {
            countUnit = PurchaseItem.summarizeCount(data.toolList)
            status = PurchaseItem.Status.NOT_FINISH
        }
        with(data.equipmentTitle) {
            countUnit = PurchaseItem.summarizeCount(data.equipmentList)
            status = PurchaseItem.Status.NOT_FINISH
        }

        // 刷新列表
        binding.recyclerView.adapter.let {
            (it as MaterialListAdapter).refreshIndexes(data.totalList.indices.toList())
        }
    }

    // 本地更新列表状态：isCheck + Status + incCount + updateAdapter
    private fun updateItemStatus(
        data: PageData,
        item: PurchaseItem,
        isCheck: Boolean,
        pos: Int
    ) {
        // The item object is shared with totalList, so this updates the row's data directly.
        item.status = if (isCheck) PurchaseItem.Status.FINISHED else PurchaseItem.Status.NOT_FINISH

        with(item.type) {
            // Title rows have no section, so for them only the status set above changes and
            // nothing is recomputed.
            val pagedata: Pair<PurchaseItem, List<PurchaseItem>>? = when(this) {
                PurchaseItem.Type.INGREDIENT -> data.ingredientTitle to data.ingredientList
                PurchaseItem.Type.TOOL -> data.toolsTitle to data.toolList
                PurchaseItem.Type.EQUIPMENT -> data.equipmentTitle to data.equipmentList
                else -> null
            }
            pagedata?.let {
                // 更新count
                val pdTitle = it.first
                pdTitle.countUnit = PurchaseItem.summarizeCount(it.second)

                // 更新状态
                pdTitle.status = if (PurchaseItem.allFinished(it.second))
                    PurchaseItem.Status.FINISHED
                else
                    PurchaseItem.Status.NOT_FINISH
            }
        }

        // 刷新列表
        val start = data.titleToPos[item.type.index] ?: 0
        // Redraws just the section title (found through titleToPos by the type's index, falling
        // back to 0) and the tapped row.
        binding.recyclerView.adapter.let {
            (it as MaterialListAdapter).refreshIndexes(listOf<Int>(start, pos))
        }
    }

    /**
     * Rejects a result below 1 and any call made while another operation is running. The callback
     * runs only when the server returns true.
     */
    private fun changeCount(
        count: Int,
        e: Consumer<Unit?>
    ) {
        if (count <= 0) {
            ToastUtils.showShort("份数不能再少啦～")
            return
        }
        // Checked after the count check, so an invalid count toasts even while busy.
        if (operating) {
            ToastUtils.showShort("正在执行操作，请等待～")
            return
        }
        operating = true
        CookCourseApi.createApi().upsertPurchase(recipeId, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>(this) {
                override fun onFinish() {
                    operating = false
                }

                override fun onSuccess(data: Boolean) {
                    if (data) {
                        e.accept(null)
                    } else {
                        ToastUtils.showShort("操作失败")
                    }
                }
            })
    }

    private fun changeMaterialItem(
        item: PurchaseItem,
        checkDone: Boolean,
        e: Consumer<Unit?>
    ) {
        if (operating) {
            ToastUtils.showShort("正在执行操作，请等待～")
            return
        }
        operating = true
        // Picks mark or undo by the new check state; both take the recipe id, the server type code
        // and a list of item ids.
        val func: (Long, Int, List<Long>) -> Observable<BaseRsp<Boolean>> =
            if (checkDone) CookCourseApi.createApi()::markPurchaseDone
                else CookCourseApi.createApi()::undoPurchaseDone

        // 菊花
        dialogManager.showProgress(this, "")
        // Sends a single-item list for the tapped row.
        func(recipeId, item.type.serverType, listOf(item.itemId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>(this) {
                override fun onFinish() {
                    dialogManager.dismissProgress()
                    operating = false
                }

                override fun onSuccess(data: Boolean) {
                    if (data) {
                        e.accept(null)
                    } else {
                        ToastUtils.showShort("操作失败")
                    }
                }
            })
    }

    /**
     * Clears every section's checks on the server in parallel and resets the local state only when
     * all three calls report success.
     */
    private fun deleteAllItemCheck(
        data: PageData
    ) {
        // An empty section gets a ready-made successful response instead of a request, so zip
        // still receives one value from each of the three sources.
        fun observerCreator(list: List<PurchaseItem>, type: PurchaseItem.Type): Observable<BaseRsp<Boolean>> =
            if (list.isEmpty()) {
                val returnValue = BaseRsp<Boolean>()
                returnValue.code = 1
                returnValue.data = true
                Observable.just<BaseRsp<Boolean>>(returnValue)
            } else {
                CookCourseApi.createApi()
                    .undoPurchaseDone(recipeId, type.serverType, list.map { it.itemId })
            }
        // zip emits once all three sources have emitted; the result is true only if every
        // response's data is true.
        Observable.zip(
            observerCreator(data.ingredientList, PurchaseItem.Type.INGREDIENT),
            observerCreator(data.toolList, PurchaseItem.Type.TOOL),
            observerCreator(data.equipmentList, PurchaseItem.Type.EQUIPMENT)
        ) { t1, t2, t3 ->
            t1.data && t2.data && t3.data
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>(this) {
                // On false the local state is left unchanged and the user is told to reopen the
                // page.
                override fun onSuccess(result: Boolean) {
                    if (!result) {
                        ToastUtils.showShort("页面数据可能有异常，请重新进入页面")
                    } else {
                        updateCounts(data)
                    }
                }
            })
    }

    /**
     * Keeps the existing PageData and adapter and only copies new values into them.
     */
    private fun refreshDetail(data: PageData) {
        fetchPurchaseDetail { applyDetailToPage(data, this, it) }
    }

    companion object {
        /**
         * Updates the servings count and each ingredient's quantity by index. It needs the fresh
         * ingredient list to be at least as long as the local one and in the same order.
         */
        private fun applyDetailToPage(
            pageData: PageData,
            activity: CookPurchaseDetailActivity,
            detail: PurchaseDetail
        ) {
            // 更新份数与食材的数量单位
            pageData.ingredientTitle.num = detail.num
            for ((i, item) in pageData.ingredientList.withIndex()) {
                item.countUnit = detail.ingredientList[i].countUnit
            }
            // Redraws the ingredient title at position 0 plus each ingredient row. For example, 3
            // ingredients give dataSize 4, so positions 0 to 3 are refreshed.
            val dataSize = pageData.ingredientList.size + 1
            activity.binding.recyclerView.adapter.let {
                (it as MaterialListAdapter).refreshIndexes((0 until dataSize).toList())
            }
        }
    }
}
