/*
 * Binds one ParentStep into a card with optional time and action hints and a list of its
 * sub-steps. Tapping the card serializes the sub-steps with Moshi, opens CookDeviceFragment over
 * the activity content and registers a listener for the "cook.device" fragment result. When a
 * result arrives, its "steps" JSON is parsed and handed to dataChangedListener. That listener
 * swaps the new items into data.subSteps and refreshes the list. SubStepAdapter gets the same
 * listener, so changes it reports take the same path. bind must run before any of this, because
 * data is lateinit.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentResultListener
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Types
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.ParentStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.databinding.CookHomeStepMaterialBinding
import com.vallenix.android.cook.lesson.live.prepare.CookDeviceFragment
import com.vallenix.android.json.JsonMapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class StepMaterialViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ViewUtils.inflate(parent, R.layout.cook_home_step_material, false)
) {
    /**
     * Set only by bind, so a listener firing before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ParentStep
    private val binding: CookHomeStepMaterialBinding = CookHomeStepMaterialBinding.bind(itemView)

    private val subStepAdapter: SubStepAdapter
    /**
     * Replaces the contents of the existing data.subSteps list in place instead of assigning a new
     * list to the step.
     */
    private val dataChangedListener = Consumer<List<SubStep>> { list ->
        data.subSteps.clear()
        updateSubSteps(list)
    }

    companion object {
        /**
         * A named subclass fixes List<SubStep> as its generic supertype, so token.type yields the
         * full parameterized type needed to deserialize the list.
         */
        private class SubStepListToken : TypeToken<List<SubStep>>()

        private class DeviceResultListener(
            private val activity: FbActivity,
            private val dataChanged: Consumer<List<SubStep>>
        ) :
            FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {

                activity.supportFragmentManager
                    .clearFragmentResult("steps")

                // Without a "steps" string the result is dropped and dataChanged is never called.
                val stepsJson = result.getString("steps") ?: return

                val token = SubStepListToken()
                val list: List<SubStep> = JsonMapper.getDeserializer().fromJson(stepsJson, token.type)
                dataChanged.accept(list)
            }
        }

        fun show(
            activity: FbActivity,
            steps: List<SubStep>,
            index: Int,
            dataChanged: Consumer<List<SubStep>>
        ) {
            val supportFragmentManager = activity.supportFragmentManager
            val fragment = CookDeviceFragment()
            val args = Bundle()
            // Requires a Moshi instance; a null here throws before the fragment is built or shown.
            val moshi = JsonUtils.getMoshiOrNull()!!
            val typeToken = object : TypeToken<List<SubStep>>() {}
            // Rebuild a generic token type with the raw type's enclosing class as owner
            val type: Type = if (typeToken.type is ParameterizedType) {
                val enclosingClass = typeToken.rawType.enclosingClass
                val rawType = typeToken.rawType
                val actualTypeArguments = (typeToken.type as ParameterizedType).actualTypeArguments
                Types.newParameterizedTypeWithOwner(enclosingClass, rawType, *actualTypeArguments)
            } else {
                typeToken.rawType
            }
            // The adapter is built for the full List<SubStep> type, so each element is serialized
            // as a SubStep.
            val adapter = moshi.adapter<List<SubStep>>(type)
            val stepsJson = adapter.toJson(steps)
            args.putString("stepsJson", stepsJson)
            // Clicks from bind always pass index 0.
            args.putInt("index", index)
            fragment.arguments = args
            // FragmentManager keeps one listener per request key, so every tap replaces the
            // previous listener with one bound to this holder's dataChanged. The listener is tied
            // to the activity's lifecycle.
            activity.supportFragmentManager.setFragmentResultListener(
                "cook.device",
                activity,
                DeviceResultListener(activity, dataChanged)
            )
            FragmentPopper.addFragment(
                supportFragmentManager,
                fragment,
                android.R.id.content,
                R.anim.activity_in_bottom_up,
                false
            )
        }
    }

    private fun updateSubSteps(list: List<SubStep>) {
        data.subSteps.addAll(list)
        // Notifies whichever adapter the list currently holds; nothing happens if none is set.
        binding.deviceStepList.adapter?.notifyDataSetChanged()
    }

    fun bind(data: ParentStep) {
        this.data = data
        val layout = binding.root
        val bgView = binding.bg
        StepIconResources.applyBackground(layout, bgView)
        // The hint group is shown only when timeHint is non-empty; actionHint is then shown with
        // it, even if empty.
        if (!StringUtils.isEmpty(data.timeHint)) {
            binding.stepTime.text = data.timeHint
            binding.deviceState.text = data.actionHint
            binding.hintGroup.visibility = View.VISIBLE
        } else {
            binding.hintGroup.visibility = View.GONE
        }
        subStepAdapter.setData(data.subSteps)
        // The adapter is attached on every bind, after it has received this step's sub-steps.
        binding.deviceStepList.adapter = subStepAdapter

        // The click works on the sub-steps of the step passed to this bind, and the cast throws
        // ClassCastException if the host activity is not an FbActivity.
        itemView.setOnClickListener { view: View ->
            val activity = ActivityUtils.getActivity(itemView.context)
            show(activity as FbActivity, data.subSteps, 0, dataChangedListener)
        }
    }


    /**
     * Runs after the property initializers above it, so dataChangedListener already exists when it
     * is passed to the adapter. The divider is added here once, so rebinding never stacks
     * decorations.
     */
    init {
        subStepAdapter = SubStepAdapter(dataChangedListener)
        val dimenPx15 = DimensionUtils.dpToPxInt(15)
        binding.deviceStepList.addItemDecoration(HorizontalDividerDecoration(dimenPx15, dimenPx15))
    }
}
