/*
 * Wraps Glide so that an ImageView only shows the result for the model it most recently asked for.
 * load() writes the model string into the view's TAG_PENDING_URL tag before starting a request.
 * TaggedDrawableTarget checks that tag on every callback, so late results for an earlier model on
 * a reused view are dropped. After a resource is shown, its model is stored in TAG_LOADED_URL, and
 * a later load() with the same model returns without calling Glide. Callers fill the builder with
 * its chained setters and call load() last.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norlaro.cfxfzbpjpf.ViewTagIds;

import java.lang.ref.WeakReference;

public class GlideImageLoader {
   



    /**
     * Glide target that writes into the view itself instead of letting Glide bind to it, and then
     * forwards each callback to an optional delegate.
     */
    private static class TaggedDrawableTarget extends CustomTarget<Drawable> {
        /**
         * A weak reference, so a pending request does not keep a detached view alive.
         */
        private WeakReference<ImageView> viewRef;
        private String tag;
        private CustomTarget delegate;

        private TaggedDrawableTarget(ImageView imageView, String tag, CustomTarget delegate) {
            // A null tag becomes "", so the equals check below cannot throw.
            this.tag = TextUtils.isEmpty(tag) ? "" : tag;
            this.viewRef = new WeakReference<>(imageView);
            this.delegate = delegate;
        }

        // 仅当ImageView仍在等待该地址时才显示，避免复用的View显示错乱
        private void setDrawableIfTagMatches(Drawable drawable, boolean loaded) {
            if (viewRef != null) {
                ImageView imageView = viewRef.get();
                if (imageView != null) {
                    Object imageTag = imageView.getTag(ViewTagIds.TAG_PENDING_URL);
                    // If the view never had a pending tag, imageTag is null and nothing is shown.
                    // A view that has since been asked for another model fails this check too.
                    if (tag.equals(imageTag)) {
                        // Records the model only once its image is shown, so a later load() with
                        // that model returns early; a start, failure or clear lets it load again.
                        imageView.setTag(ViewTagIds.TAG_LOADED_URL, loaded ? tag : null);
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
        }

        @Override
        public final void onLoadStarted(Drawable drawable) {
            setDrawableIfTagMatches(drawable, false);
            if (delegate != null) {
                delegate.onLoadStarted(drawable);
            }
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            setDrawableIfTagMatches(drawable, false);
            if (delegate != null) {
                delegate.onLoadFailed(drawable);
            }
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            setDrawableIfTagMatches(drawable, false);
            if (delegate != null) {
                delegate.onLoadCleared(drawable);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition transition) {
            setDrawableIfTagMatches(resource, true);
            if (delegate != null) {
                delegate.onResourceReady(resource, transition);
            }
        }
    }


    public static class GlideLoadBuilder {
        private int placeholderId;
        private Object data;
        private ImageView target;
        private Context appContext;
        private boolean circleCrop = false;
        private int width;
        private int height;
        private CustomTarget listener;
        private Transformation transformation;

        public void load() {
            try {
                if (data instanceof String) {
                    // Strings are trimmed, so " a.png " and "a.png" share a tag and hit the same
                    // skip check.
                    if (TextUtils.isEmpty(data.toString())) {
                        data = "";
                    }
                    data = ((String) data).trim();
                }

                if (target != null) {
                    // String.valueOf turns a null model, which happens when model() was never
                    // called, into "null". A missing loaded tag also reads as "null", so in that
                    // case load() returns here at once.
                    String imageTag = String.valueOf(data);
                    // The pending tag is set before the early return, so a request still in flight
                    // for an older model can no longer draw over this one.
                    target.setTag(ViewTagIds.TAG_PENDING_URL, imageTag);
                    Object loadedUrl = target.getTag(ViewTagIds.TAG_LOADED_URL);
                    // 已加载过相同地址则跳过
                    if (imageTag.equals(String.valueOf(loadedUrl))) {
                        return;
                    }
                }

                RequestManager requestManager = getRequestManager(appContext);
                // DATA caches the fetched source bytes on disk rather than the decoded and
                // transformed result.
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA);
                // A placeholderId of 0 or less means no placeholder and no error image. A positive
                // id serves as both.
                if (placeholderId > 0) {
                    options.placeholder(placeholderId);
                    options.error(placeholderId);
                }
                if (transformation != null) {
                    options.transform(transformation);
                }
                if (circleCrop) {
                    options.circleCrop();
                }
                // The size is overridden only when both width and height are non-zero.
                if (width != 0 && height != 0) {
                    options.override(width, height);
                }
                requestManager
                        .load(data)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .apply(options)
                        .into(new TaggedDrawableTarget(target, String.valueOf(data), listener));
            } catch (Exception e) {
                // Any exception is printed and swallowed. The view then keeps its pending tag and
                // whatever image it already had.
                e.printStackTrace();
            }
        }


        public GlideLoadBuilder placeholder(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public GlideLoadBuilder into(ImageView target) {
            this.target = target;
            return this;
        }

        public GlideLoadBuilder model(Object data) {
            // A null model is stored as "", so load() tags the view with "" rather than "null".
            this.data = (data == null) ? "" : data;
            return this;
        }

        public GlideLoadBuilder context(Context context) {
            this.appContext = context;
            return this;
        }

    }

    private static RequestManager getRequestManager(Context context) {
        // Glide.with(context) ties the request to that context's lifecycle.
        return Glide.with(context);
    }
}
