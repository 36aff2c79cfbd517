/*
 * Splits a width into equal cells and, for each column, computes left and right insets that place
 * a fixed-width child. The first child sits at the padding, and leftover space is shared evenly
 * between columns. The other methods read columnCount and cellBounds, which stay 0 and null when
 * no room is left.
 */
package unnamed;

import android.graphics.Rect;

public class GridBoundsCalculator {

    public int[][] cellBounds;
    public int     columnCount;

    public GridBoundsCalculator(int painterWidth, int minPaddedChildWidth, int horizontalSpacing, int horizontalPadding, int measuredChildWidth) {
        computeLayout(painterWidth, minPaddedChildWidth, horizontalSpacing, horizontalPadding, measuredChildWidth);
    }

    /**
     * Sets only left and right, and leaves rect unchanged when no layout was computed; column must
     * be below columnCount.
     */
    public void getCellRect(Rect rect, int column) {
        int[][] bounds = cellBounds;
        if (bounds == null) return;

        rect.left = bounds[column][0];
        rect.right = bounds[column][1];
    }

    @Deprecated
    public void getCellRectLegacy(Rect rect, int column) {
        getCellRect(rect, column);
    }

    public int getColumn(int i) {
        return i % columnCount;
    }

    /**
     * Rows are ceil((n + 1) / columnCount); with 4 columns, cells 2 and 3 both give row 1, while
     * cells 3 and 4 give rows 1 and 2. A first index not below the second returns true without
     * checking.
     */
    public boolean isInSameRow(int cellNumberFirst, int cellNumberSecond) {
        if (cellNumberFirst >= cellNumberSecond) {
            return true;
        }

        cellNumberFirst += 1;
        cellNumberSecond += 1;

        double rowSecond = Math.ceil(((float) cellNumberFirst) / ((float) columnCount));
        double rowFirst = Math.ceil(((float) cellNumberSecond) / ((float) columnCount));
        if (rowFirst != rowSecond) {
            return false;
        }

        return true;
    }

    public boolean isInFirstRow(int cellNumber) {
        return cellNumber < columnCount;
    }

    // Splits the width into columns and stores each column's left and right insets.
    public final void computeLayout(int painterWidth, int minPaddedChildWidth, int horizontalSpacing, int horizontalPadding, int measuredChildWidth) {
        int availableSpace = painterWidth - horizontalPadding - measuredChildWidth;
        if (availableSpace <= 0) {
            return;
        }

        int columnWidth = minPaddedChildWidth;
        int gapWidth = horizontalSpacing;

        // With painter width 1000, padding 20, measured width 0, child width 200 and gap 20,
        // available is 980 and (980 + 20) / 220 gives 4 columns by integer division; extraSpace is
        // then 180, the gap is 60 and each cell is 250 wide.
        columnCount = (int) Math.floor((availableSpace + gapWidth) / (columnWidth + gapWidth));
        if (columnCount == 0) return;

        final int extraSpace = availableSpace - columnCount * columnWidth;
        final float allocatedSpaceGap = columnCount > 1 ? extraSpace / (columnCount - 1) : 0;

        final float realColumnWidth = painterWidth / columnCount;
        cellBounds = new int[columnCount][2];
        cellBounds[0][0] = horizontalPadding;
        cellBounds[0][1] = (int) (realColumnWidth - horizontalPadding - columnWidth);
        for (int i = 1; i < columnCount; i++) {
            // In that example, column 1 starts at 280 across the row, giving insets 30 and 20, and
            // column 3 gets 50 and 0.
            float columnPosition = horizontalPadding + i * (columnWidth + allocatedSpaceGap);
            cellBounds[i][0] = (int) (columnPosition - realColumnWidth * i);
            cellBounds[i][1] = (int) Math.max(
                    ((i + 1) * realColumnWidth - columnPosition - columnWidth), 0f);
        }
    }
}
