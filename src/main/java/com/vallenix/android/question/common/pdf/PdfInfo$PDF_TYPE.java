/*
 * Enumerates the PDF kinds, grouped as exercise, paper, MKDS and keypoint entries.
 */
package com.vallenix.android.question.common.pdf;

public enum PdfInfo$PDF_TYPE {
        EXERCISE_QUESTION,
        EXERCISE_SOLUTION,

        PAPER_QUESTION,

        MKDS_QUESTION,
        MKDS_SOLUTION,

        KEYPOINT_TREE_EXPORT,
        KEYPOINT_QUESTION
    }
