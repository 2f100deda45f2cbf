// Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer): a small replacement written
// from the app's calls, not the library's code. Images are loaded with Glide, which the app
// already uses.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen dialog paging through the images of a list (paths, file:// or http URLs),
 * opened at the start position. With zooming allowed a pinch scales the image; with swipe to
 * dismiss a vertical drag of an unzoomed image past a quarter of the screen closes the viewer.
 */
public class ImageViewer {

    private final Dialog dialog;

    private ImageViewer(Builder<?> builder) {
        Context context = builder.context;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImageAdapter(builder));
        pager.setCurrentItem(builder.startPosition, false);
        dialog.setContentView(pager);
        dialog.setCancelable(true);
    }

    private void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private boolean zooming = true;
        private boolean swipeToDismiss = true;
        private int startPosition;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images != null ? new ArrayList<T>(images) : new ArrayList<T>();
        }

        public Builder<T> allowZooming(boolean value) {
            zooming = value;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean value) {
            swipeToDismiss = value;
            return this;
        }

        public Builder<T> setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }
    }

    private class ImageAdapter extends PagerAdapter {
        private final Builder<?> builder;

        ImageAdapter(Builder<?> builder) {
            this.builder = builder;
        }

        @Override
        public int getCount() {
            return builder.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            load(imageView, builder.images.get(position));
            imageView.setOnTouchListener(new Gestures(imageView, builder.zooming, builder.swipeToDismiss));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static void load(ImageView imageView, Object image) {
        Context context = imageView.getContext();
        if (image instanceof Uri) {
            Glide.with(context).load((Uri) image).into(imageView);
        } else if (image instanceof File) {
            Glide.with(context).load((File) image).into(imageView);
        } else if (image != null) {
            String path = image.toString();
            if (path.startsWith("file://")) {
                Glide.with(context).load(Uri.parse(path)).into(imageView);
            } else {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    private class Gestures implements View.OnTouchListener {
        private final View view;
        private final boolean swipeToDismiss;
        private final ScaleGestureDetector scaleDetector;
        private float downY;
        private boolean scaling;

        Gestures(final View view, boolean zooming, boolean swipeToDismiss) {
            this.view = view;
            this.swipeToDismiss = swipeToDismiss;
            scaleDetector = !zooming ? null : new ScaleGestureDetector(view.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // The pinch scale is held between 1 and 4 and applied about the view's
                            // centre. A zoomed image cannot be panned and there is no double-tap
                            // zoom, though FrescoImageViewer's zoomable view offers both.
                            float scale = Math.max(1f, Math.min(4f, view.getScaleX() * detector.getScaleFactor()));
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
                if (event.getPointerCount() > 1) {
                    scaling = true;
                }
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    scaling = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (swipeToDismiss && !scaling && view.getScaleX() == 1f) {
                        // Only the image moves while it is dragged and the black background stays
                        // opaque, whereas FrescoImageViewer fades its background as the image is
                        // swiped away.
                        view.setTranslationY(event.getRawY() - downY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    View root = view.getRootView();
                    int height = root != null && root.getHeight() > 0 ? root.getHeight() : view.getHeight();
                    if (swipeToDismiss && !scaling && Math.abs(view.getTranslationY()) > height / 4f && height > 0) {
                        dismiss();
                    } else {
                        view.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
