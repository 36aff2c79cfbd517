package unnamed;

/** The exercise screen that hosts question pages: it owns their ExerciseController. */
public interface ControllerOwner extends SheetProvider {
    ExerciseController getExerciseController();
}
