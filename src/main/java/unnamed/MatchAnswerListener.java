package unnamed;

/**
 * Hears the cells of a match question (row: the material, column: the blank). The answer panel
 * reports taps on a cell and on its clear button; by default a tap selects the cell and a clear
 * selects it and clears it, so a page hears only selections and clears.
 */
public interface MatchAnswerListener {
    void onPositionSelected(int row, int column);

    void onAnswerCleared(int row, int column);

    default void onItemClick(int row, int column) {
        onPositionSelected(row, column);
    }

    default void onItemActionClick(int row, int column) {
        onPositionSelected(row, column);
        onAnswerCleared(row, column);
    }
}
