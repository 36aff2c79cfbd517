/*
 * Loads a recipe's details and flattens its parts and steps into the lists and index maps the
 * follow-along screen shows. loadRecipe reports progress on, fetches on the io scheduler and
 * delivers results on the main thread; the observer's onFinish reports progress off. On success,
 * buildSteps rebuilds every list and map and then posts the parts to partsLiveData.
 */
package com.vallenix.android.cook.course.follow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.cook.course.recipe.data.RecipeDetailData
import com.vallenix.android.retrofit.observer.BaseRspObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.function.BiConsumer
import unnamed.AppTracker
import unnamed.CookCourseApi

/**
 * Kept across configuration changes, so the screen and its progress display are handed to each
 * load and not held.
 */
class CookFollowViewModel(
    private val recipeId: Long
) : ViewModel() {

    class ViewModelFactory(
        private val recipeId: Long
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; a CookFollowViewModel is always built and cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CookFollowViewModel(recipeId) as T
        }
    }

    val partsLiveData = MutableLiveData<List<FollowPart>>()

    /**
     * Maps a part index to the index in items of that part's first row: its title row, or its
     * first step for part 0.
     */
    val partPositions = LinkedHashMap<Int, Int>()

    /**
     * Maps an index in steps to the index of the same step in items.
     */
    val stepPositions = LinkedHashMap<Int, Int>()

    /**
     * Holds the steps together with part title rows, while steps holds the step objects alone.
     */
    private val allItems = ArrayList<FollowStep>()

    val items: List<FollowStep>
        get() = allItems

    val steps = ArrayList<FollowStep>()

    fun loadRecipe(lifecycleOwner: LifecycleOwner, progressConsumer: BiConsumer<Boolean, String>) {

        progressConsumer.accept(true, "")

        CookCourseApi.createApi()
            .getRecipeDetail(recipeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseRspObserver<RecipeDetailData>(lifecycleOwner) {

                    override fun onFinish() {
                        progressConsumer.accept(false, "")
                    }

                    override fun onSuccess(recipe: RecipeDetailData) {
                        buildSteps(recipe)
                    }
                }
            )
    }

    /**
     * Everything is cleared first, so a repeated load does not append. Example: two parts with 2
     * and 3 steps give items s0, s1, title1, s2, s3, s4, partPositions {0:0, 1:2} and
     * stepPositions {0:0, 1:1, 2:3, 3:4, 4:5}.
     */
    private fun buildSteps(recipe: RecipeDetailData) {
        partPositions.clear()
        allItems.clear()
        stepPositions.clear()
        steps.clear()

        val parts = recipe.partList
        var partIndex = 0
        for (part in parts) {
            partPositions[partIndex] = allItems.size

            // header item for every part but the first
            if (partIndex != 0) {
                allItems.add(FollowStep.createTitleStep(part, partIndex))
            }

            var stepIndex = 0
            for (step in part.stepList) {
                // The recipe's own step objects are marked in place, so the same objects appear in
                // both allItems and steps.
                step.type = FollowStep.StepType.STEP
                step.partIndex = partIndex
                step.partName = part.partName
                step.stepIndex = stepIndex

                stepPositions[steps.size] = allItems.size

                allItems.add(step)
                steps.add(step)

                stepIndex += 1
            }

            partIndex += 1
        }

        // Set only after the lists are filled, so observers read complete data; observeOn keeps
        // this on the main thread.
        partsLiveData.value = parts

        AppTracker.trackAppClick(recipe.recipeName, "follow_along")
    }
}
