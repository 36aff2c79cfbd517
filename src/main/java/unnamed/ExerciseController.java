package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.answer.Answer;

import java.util.HashMap;
import java.util.Map;

/**
 * The exercise that the question pages of one screen work on: the screen (a ControllerOwner)
 * hands it the exercise once loaded; the pages read its questions and the user's answers, and
 * write each answer they take.
 */
public class ExerciseController {
    private Exercise exercise;
    private final Map<Long, Answer> answers = new HashMap<>();
    private final MutableLiveData<ReadyState> exerciseState = new MutableLiveData<>(ReadyState.LOADING);

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
        exerciseState.setValue(ReadyState.READY);
    }

    public LiveData<ReadyState> getExerciseState() {
        return exerciseState;
    }

    @Nullable
    public Exercise getExercise() {
        return exercise;
    }

    /** The exercise's question of that id; null before the exercise is loaded or when it has none. */
    @Nullable
    public Question getQuestion(long questionId) {
        if (exercise == null || exercise.questions == null) {
            return null;
        }
        for (Question question : exercise.questions) {
            if (question.id == questionId) {
                return question;
            }
        }
        return null;
    }

    @Nullable
    public Answer getAnswer(long questionId) {
        return answers.get(questionId);
    }

    public void updateAnswer(long questionId, Answer answer) {
        answers.put(questionId, answer);
    }

    /** Answers are taken only for a loaded exercise: throws before one is handed in. */
    public void requireInputController() {
        if (exercise == null) {
            throw new IllegalStateException("exercise not loaded");
        }
    }
}
