/*
 * Shows a list of image messages full screen in a horizontal pager, starting at the given index.
 * The list, index and listener are handed in through newInstance as plain fields, and show adds
 * the fragment over the activity's content view on the back stack. Each page loads its item's url
 * with Glide; a tap, a long press and the 转发 button each pass an item and a context to the
 * matching listener method, so the fragment itself neither saves nor forwards anything.
 */
package com.vallenix.android.im.chat.subpage.image;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.vallenix.android.im.data.message.Message;

import java.util.ArrayList;

/**
 * A chat's images full screen, one a page, opened at the one tapped. What the viewer's actions do
 * is the listener's: a tap on an image (onImageViewerOpened), a long press on it (onImageLongClick)
 * and the 转发 button (onImageSave).
 */
public class ImViewImageFragment extends Fragment {
    /**
     * Defaults to an empty list, so a fragment made without newInstance shows no pages.
     */
    private ArrayList<ImageMessageItem> items = new ArrayList<>();
    private int index;
    private ImageActionListener listener;

    public static ImViewImageFragment newInstance(ArrayList<ImageMessageItem> items, int index, ImageActionListener listener) {
        ImViewImageFragment fragment = new ImViewImageFragment();
        fragment.items = items;
        fragment.index = index;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items and listener are not kept across recreation, so a recreated viewer closes itself.
        if (savedInstanceState != null && listener == null) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** Over the whole screen, on the back stack, so that back (or popBackStack) closes it. */
    public static void show(ImViewImageFragment fragment, FragmentManager fragmentManager) {
        // commitAllowingStateLoss does not throw when state was already saved, but such a
        // transaction may then be lost on recreation.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        // A clickable root takes every touch, so taps do not fall through to the views underneath
        // it in the content view.
        root.setClickable(true);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // FIT_CENTER shows the whole image scaled to fit and centred, with the black root
                // around it.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageMessageItem item = items.get(position);
                ImageView imageView = (ImageView) holder.itemView;
                Glide.with(imageView).load(item.url).into(imageView);
                // The item is captured per bind, so a recycled page reports the item it now shows.
                imageView.setOnClickListener(v -> listener.onImageViewerOpened(v.getContext(), item));
                imageView.setOnLongClickListener(v -> {
                    listener.onImageLongClick(v.getContext(), item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Set after the adapter and without animation; ViewPager2 clamps an index outside the list
        // to its ends.
        pager.setCurrentItem(index, false);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button forward = new Button(context);
        forward.setText("转发");
        // The item is read from the pager at click time, so it is the image on screen when the
        // button is pressed.
        forward.setOnClickListener(v -> listener.onImageSave(v.getContext(), items.get(pager.getCurrentItem())));
        root.addView(forward, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return root;
    }

    /** An image message of the chat and the address of its image. */
    public static class ImageMessageItem {
        private final Message message;
        /**
         * Read directly by the enclosing fragment to load the picture; it has no getter.
         */
        private final String url;

        public ImageMessageItem(Message message, String url) {
            this.message = message;
            this.url = url;
        }

        public Message getMessage() {
            return message;
        }
    }

    public interface ImageActionListener {
        void onImageViewerOpened(@NonNull Context context, @NonNull ImageMessageItem item);

        void onImageSave(@NonNull Context context, @NonNull ImageMessageItem item);

        void onImageLongClick(@NonNull Context context, @NonNull ImageMessageItem item);
    }
}
