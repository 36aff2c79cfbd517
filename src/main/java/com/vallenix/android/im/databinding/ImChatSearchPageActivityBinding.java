/*
 * Inflates the chat search page layout and keeps its title bar and content frame, each found once
 * by id, for the activity to fill.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;

/** The views of im_chat_search_page_activity: the title bar and the place of the search page. */
public final class ImChatSearchPageActivityBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final TitleBar titleBar;
    public final FrameLayout content;

    private ImChatSearchPageActivityBinding(ViewGroup rootView, TitleBar titleBar, FrameLayout content) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.content = content;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ImChatSearchPageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, LayoutInflater returns the parent, so the
        // root and both lookups are then the parent's. The cast needs a ViewGroup root, and a
        // missing id leaves its field null.
        View root = inflater.inflate(R.layout.im_chat_search_page_activity, parent, attachToParent);
        return new ImChatSearchPageActivityBinding((ViewGroup) root, root.findViewById(R.id.title_bar), root.findViewById(R.id.content));
    }
}
