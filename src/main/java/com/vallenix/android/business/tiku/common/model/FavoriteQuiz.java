package com.vallenix.android.business.tiku.common.model;

/**
 * A favourite of the user: a course set, and within it a quiz (no quiz when the whole set is the
 * favourite).
 */
public class FavoriteQuiz {
    private CourseSet courseSet;
    private Quiz quiz;

    public FavoriteQuiz() {
    }

    public FavoriteQuiz(CourseSet courseSet, Quiz quiz) {
        this.courseSet = courseSet;
        this.quiz = quiz;
    }

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public static class CourseSet {
        private String name;

        public CourseSet() {
        }

        public CourseSet(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class Quiz {
        private String name;

        public Quiz() {
        }

        public Quiz(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
