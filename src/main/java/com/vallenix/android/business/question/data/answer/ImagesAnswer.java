/*
 * Keeps the urls of the pictures and is done once the list holds at least one. Equality and
 * hashCode look only at the list, so order and duplicates count.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.List;
import java.util.Objects;

/** An answer given as pictures (their urls). */
public class ImagesAnswer extends Answer {
    public List<String> images;

    public ImagesAnswer() {
        super(IMAGES_TYPE);
    }

    @Override
    public boolean isDone() {
        return images != null && !images.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImagesAnswer && Objects.equals(images, ((ImagesAnswer) o).images);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(images);
    }
}
