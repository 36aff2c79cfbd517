package unnamed

import com.vallenix.android.cook.lesson.live.SubStep

/** What the lesson home does when a class step's button is tapped: enter the step, or its replay. */
interface StepActionListener {
    fun onStepClick(stepData: SubStep)

    fun onReplay()
}
