/*
 * Binder for ChapterFragment that stores its message and chapter-name views, each required and
 * cast to TextView, and clears both on unbind.
 */
package com.vallenix.android.question.common.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import butterknife.internal.Utils;

public class ChapterFragment_ViewBinding implements Unbinder {
  public ChapterFragment target;

  @UiThread
  public ChapterFragment_ViewBinding(ChapterFragment target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.chapter_message, "field 'messageView'", TextView.class);
    target.chapterNameView = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.chapterNameView = null;
  }
}
