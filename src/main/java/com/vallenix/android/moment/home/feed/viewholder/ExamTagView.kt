/*
 * Shows a list of exam tag names in a RecyclerView and hides itself when there are no tags. init
 * inflates the layout, adds ExamTagItemDecoration and attaches an adapter over an empty list.
 * updateTags then swaps in the caller's list and refreshes every row, and each ExamTagViewHolder
 * sets only the tag name text.
 */
package com.vallenix.android.moment.home.feed.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.ExamTag
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.databinding.MomentExamTagItemBinding
import com.vallenix.android.moment.databinding.MomentExamTagViewBinding
import unnamed.BindingViewHolder

class ExamTagView : FbLinearLayout {
    /**
     * Both this and the adapter are lateinit and set in init, so calling updateTags before init
     * throws.
     */
    private lateinit var binding: MomentExamTagViewBinding

    private lateinit var adapter: ExamTagAdapter

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        binding = MomentExamTagViewBinding.inflate(inflater, this, true)
        binding.tagList.addItemDecoration(ExamTagItemDecoration())
        adapter = ExamTagAdapter(mutableListOf())
        binding.tagList.adapter = adapter
    }

    fun updateTags(tags: MutableList<ExamTag>?) {
        // For null or empty input the adapter is not touched, so it keeps its previous tags while
        // the view is hidden.
        if (tags.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            adapter.setData(tags)
        }
    }

    class ExamTagAdapter(
            var tags: MutableList<ExamTag>
    ) : RecyclerView.Adapter<ExamTagViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamTagViewHolder =
                ExamTagViewHolder(parent)

        override fun getItemCount(): Int = tags.size

        override fun onBindViewHolder(holder: ExamTagViewHolder, position: Int) = holder.bindTag(tags[position])

        fun setData(examTags: MutableList<ExamTag>) {
            // Keeps the given list instance itself rather than a copy, so changes the caller later
            // makes to it appear after the next notify.
            tags = examTags
            notifyDataSetChanged()
        }
    }

    class ExamTagViewHolder(parent: ViewGroup) : BindingViewHolder<MomentExamTagItemBinding>(parent, MomentExamTagItemBinding::class.java) {
        fun bindTag(examTag: ExamTag) {
            binding.tagName.text = examTag.name
        }
    }
}
