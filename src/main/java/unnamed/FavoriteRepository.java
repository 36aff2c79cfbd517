package unnamed;

import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite quizzes, as the last load left them; empty until one is set.
 */
public class FavoriteRepository {
    private static final FavoriteRepository INSTANCE = new FavoriteRepository();

    private volatile List<FavoriteQuiz> favoriteQuizzes = new ArrayList<>();

    public static FavoriteRepository getInstance() {
        return INSTANCE;
    }

    public List<FavoriteQuiz> getFavoriteQuizzes() {
        return favoriteQuizzes;
    }

    public void setFavoriteQuizzes(List<FavoriteQuiz> quizzes) {
        favoriteQuizzes = quizzes == null ? new ArrayList<>() : new ArrayList<>(quizzes);
    }
}
