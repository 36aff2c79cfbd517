package com.vallenix.android.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.viewbinding.ViewBinding;

/**
 * The base of the app's fragments: its view is createView's, by default the binding of its
 * {@link ViewBinding} field; afterViewsInflate runs once the view is made. Dialogs go to the
 * hosting screen's DialogManager.
 */
public class FbFragment extends Fragment {

    /** The fragment's view; by default its @ViewBinding field's root (null without one). */
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ViewBinding.Injector.inject(this, inflater, container);
    }

    /** Runs once the view is made (from onViewCreated, which subclasses that use it keep calling). */
    public void afterViewsInflate() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewsInflate();
    }

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    public DialogManager getDialogManager() {
        return getFbActivity().getDialogManager();
    }

    public DialogManager getHostDialogManager() {
        return getDialogManager();
    }
}
