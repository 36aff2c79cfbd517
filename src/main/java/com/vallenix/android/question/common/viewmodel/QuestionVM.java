package com.vallenix.android.question.common.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;

import java.util.HashMap;
import java.util.Map;

/**
 * The questions of a screen's exercise, one LiveData a question id, kept for the screen's
 * lifetime so a page made again gets the question it had.
 */
public class QuestionVM extends ViewModel {
    private final Map<Long, MutableLiveData<Question>> questions = new HashMap<>();

    /**
     * The question of that id: the one given, else the exercise's; without either the LiveData
     * stays empty until a later load gives it.
     */
    public static LiveData<Question> load(FragmentActivity activity, Exercise exercise, String course,
            long questionId, Question question) {
        QuestionVM vm = new ViewModelProvider(activity).get(QuestionVM.class);
        MutableLiveData<Question> data = vm.questions.get(questionId);
        if (data == null) {
            data = new MutableLiveData<>();
            vm.questions.put(questionId, data);
        }
        if (question == null && exercise != null && exercise.questions != null) {
            for (Question q : exercise.questions) {
                if (q.id == questionId) {
                    question = q;
                }
            }
        }
        if (question != null) {
            data.setValue(question);
        }
        return data;
    }
}
