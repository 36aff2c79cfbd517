/*
 * Ties a disposable to a lifecycle and shows a marked answer image whose mark areas can be tapped.
 * The component registers an observer in its constructor and disposes whatever disposable is in
 * its field when the owner is destroyed. MarkView gets a bitmap and two parallel lists through
 * setData: one of marks and one of their rectangles in bitmap pixels. On a finger-down it maps the
 * touch into bitmap coordinates, finds the first rectangle that holds it, and reports that mark's
 * index and data to the listener.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.smartpen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.vallenix.android.question.common.data.primemanual.PrimeManualSmartpenUserAnswer;

import java.util.List;

import unnamed.AppLogger;
import unnamed.AppLoggerDefaults;
import io.reactivex.disposables.Disposable;

import unnamed.CollectionUtils;

public class ManualMarkComponent {
    /**
     * Read only when destroy arrives, so whichever value was set last is the one disposed.
     */
    public Disposable disposable;

    /** The component of a page: its work (the disposable) is disposed when the page is destroyed. */
    public ManualMarkComponent(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            /**
             * Disposes the owner's disposable on destroy; the null check covers an owner that
             * never set one. Other callbacks keep their default (empty) bodies.
             */
            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                Disposable disposable = ManualMarkComponent.this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        });
    }

    public interface OnMarkClickListener {
        void onMarkClick(int i, PrimeManualSmartpenUserAnswer.MarkData markData);
    }

    public static class MarkView extends SubsamplingScaleImageView implements AppLogger {
        public Bitmap bitmap;
        public List<PrimeManualSmartpenUserAnswer.MarkData> markDataList;
        public OnMarkClickListener markListener;
        /**
         * Rectangles in bitmap (source) pixels, matched by index to markDataList.
         */
        public List<RectF> markRects;

        public MarkView(Context context) {
            super(context);
        }

        public MarkView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public Bitmap getBitmap() {
            return this.bitmap;
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
            // Action 0 is ACTION_DOWN, so only a finger-down is hit-tested; with no rects the
            // lookup is skipped.
            if (motionEvent.getAction() == 0 && CollectionUtils.isNotEmpty(this.markRects)) {
                float scale = getScale();
                // x and y are only logged; the hit test uses the source point below.
                float x = motionEvent.getX() / scale;
                float y = motionEvent.getY() / scale;
                // Undoes the current zoom and pan. For example, at scale 2 with no pan, a touch at
                // (100, 60) becomes the source point (50, 30).
                PointF viewToSourceCoord = viewToSourceCoord(motionEvent.getX(), motionEvent.getY());
                int i = 0;
                // Find the first mark area that contains the touched source point.
                while (true) {
                    if (i >= this.markRects.size()) {
                        break;
                    } else if (this.markRects.get(i).contains(viewToSourceCoord.x, viewToSourceCoord.y)) {
                        // markDataList needs at least as many entries as markRects, since the rect
                        // index picks the mark.
                        PrimeManualSmartpenUserAnswer.MarkData markData = this.markDataList.get(i);
                        log(String.format("click score:%s comment:%s", Float.valueOf(markData.score), markData.comment));
                        OnMarkClickListener onMarkClickListener = this.markListener;
                        if (onMarkClickListener != null) {
                            onMarkClickListener.onMarkClick(i, markData);
                        }
                        // Stops at the first hit, so where rects overlap, the lower index wins.
                        break;
                    } else {
                        i++;
                    }
                }
                log(String.format("onTouchEvent measureWidth:%s width:%s scale:%s x:%s y:%s", Integer.valueOf(getMeasuredWidth()), Integer.valueOf(getWidth()), Float.valueOf(scale), Float.valueOf(x), Float.valueOf(y)));
            }
            // Forwarded in every case, so the base view still pans and zooms after a mark tap.
            return super.onTouchEvent(motionEvent);
        }

        public void setData(Bitmap bitmap, List<PrimeManualSmartpenUserAnswer.MarkData> list, List<RectF> list2) {
            this.markDataList = list;
            this.markRects = list2;
            this.bitmap = bitmap;
            // cachedBitmap leaves recycling of the bitmap to the caller rather than to the view.
            setImage(ImageSource.cachedBitmap(bitmap));
        }

        public void setMarkListener(OnMarkClickListener onMarkClickListener) {
            this.markListener = onMarkClickListener;
        }

        // Logging calls delegate to the AppLogger defaults.
        @Override
        public void logWithTag(String str, String str2) {
            AppLoggerDefaults.logWithTag(this, str, str2);
        }

        public void log(String str) {
            AppLoggerDefaults.log(this, str);
        }

        @Override
        public void d(String str, String str2) {
            AppLoggerDefaults.d(this, str, str2);
        }

        @Override
        public String getDebugTag() {
            return AppLoggerDefaults.getDebugTag(this);
        }
    }
}
