/*
 * Shows one page of lectures as a vertical list of titles, each of which opens its detail page
 * when tapped. onCreate sets up the RecyclerView with LectureItemDecoration and an empty
 * LectureAdapter, then requests the list and hands the response to the adapter. LectureViewHolder
 * puts the lecture title in each row and builds the detail route from that row's ids. The adapter
 * shows no rows until the response arrives.
 */
package com.vallenix.android.cook.tixike.list

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.tixike.LectureListItemWrapper
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.databinding.CookTixikeCourseListActivityBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ActivityUtils
import unnamed.LectureApi
import unnamed.LectureItemDecoration
import unnamed.Router
import unnamed.ViewUtils

@Route("/cook/tixike/lecture/list")
class LectureListActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookTixikeCourseListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.addItemDecoration(
            LectureItemDecoration(this)
        )
        val adapter = LectureAdapter()
        binding.recycler.adapter = adapter
        // Called once with the fixed arguments 0 and 20, so no further pages are ever requested.
        // Only onSuccess is overridden, so if the request fails the list stays empty.
        LectureApi.createApi().getLectureList(0, 20)
            .subscribe(object : BaseRspObserver<List<LectureListItemWrapper>>() {
                override fun onSuccess(data: List<LectureListItemWrapper>) {
                    adapter.data = data
                    // A full refresh is used because the whole list is replaced at once rather
                    // than compared with the old one.
                    adapter.notifyDataSetChanged()
                }
            })
    }

    class LectureAdapter : RecyclerView.Adapter<LectureViewHolder>() {

        /**
         * Unset until the response arrives. getItemCount checks for this, so any layout pass
         * before then sees zero rows instead of throwing.
         */
        lateinit var data: List<LectureListItemWrapper>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureViewHolder {
            return LectureViewHolder(parent)
        }

        override fun onBindViewHolder(holder: LectureViewHolder, position: Int) {
            val item = data[position]
            holder.bind(item)
        }

        override fun getItemCount() = if (::data.isInitialized) data.size else 0
    }

    class LectureViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewUtils.inflate(parent, R.layout.cook_tixike_course_item, false)) {

        fun bind(data: LectureListItemWrapper) {
            (this.itemView as TextView).text = data.lecture.title
            // This cast assumes every row is hosted by LectureListActivity, and the activity is
            // looked up again on each bind.
            val activity = ActivityUtils.getActivity(itemView) as LectureListActivity
            itemView.setOnClickListener { openDetail(activity, data) }
        }

        private fun openDetail(activity: LectureListActivity, data: LectureListItemWrapper) {
            // userLectureId becomes the path segment and the lecture id a query parameter. For
            // example, userLectureId 7 and lecture id 3 give "/cook/tixike/detail/7?lectureId=3".
            Router.getInstance().open(activity, "/cook/tixike/detail/${data.userLectureId}?lectureId=${data.lecture.id}")
        }
    }
}
