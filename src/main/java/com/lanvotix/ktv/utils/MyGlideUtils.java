/*
 * Static helpers that load a resource id, a path string or a Drawable into an ImageView through
 * the generated Glide API. Each helper first returns when the view or its context is null, then
 * builds a request with a cross-fade and disk caching of the decoded result. They differ in
 * whether the memory cache is skipped, which placeholder shows, and how an empty path is handled:
 * some ignore it, while two set a default image directly.
 */
package com.lanvotix.ktv.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanvotix.ktv.GlideApp;
import com.lanvotix.ktv.R;
import com.dorrenor.utils.StrUtils;

public class MyGlideUtils {

    /**
     * 加载资源id到imageView
     *
     * @param resId     资源id
     * @param iv        imageView
     */
    public static void displayImage(ImageView iv, int resId) {
        if (iv == null || iv.getContext() == null)
            return;
        // RESOURCE stores the decoded, transformed image on disk but not the source data, so the
        // same address shown at another size is fetched again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Glide binds the request to the view's context; when that context is an activity, the
        // load follows the activity's lifecycle and stops with it.
        GlideApp.with(iv.getContext())
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(iv);
    }

    /**
     * 加载到ImageView，跳过内存缓存，以当前图片为占位图
     *
     * @param iv        ImageView
     * @param imagePath 地址
     */
    public static void displayImage(ImageView iv, String imagePath) {
        if (iv == null || StrUtils.isEmpty(imagePath) || iv.getContext() == null)
            return;
        // Only errors thrown while building the request are caught and printed; a failed load
        // happens later and is not reported here.
        try {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Skipping the memory cache makes every call decode again, so a new image behind the
            // same path is not served from memory, though the disk copy can still be reused. Using
            // the view's current drawable as the placeholder keeps the old picture on screen until
            // the new one fades in.
            GlideApp.with(iv.getContext())
                    .asDrawable()
                    .load(imagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .skipMemoryCache(true)
                    .placeholder(iv.getDrawable())
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like displayImage, but without skipMemoryCache, so memory caching stays on.
     */
    public static void displayImageMemoryCached(ImageView iv, String imagePath) {
        if (iv == null || StrUtils.isEmpty(imagePath) || iv.getContext() == null)
            return;
        try {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // With memory caching left on, a repeat load of a path already decoded in this session
            // can show without another decode.
            GlideApp.with(iv.getContext())
                    .asDrawable()
                    .load(imagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .placeholder(iv.getDrawable())
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载头像到ImageView，使用默认歌手头像为占位图
     *
     * @param iv        ImageView
     * @param imagePath 地址
     */
    public static void displayAvatar(ImageView iv, String imagePath) {
        // An empty path leaves whatever the view shows now, unlike displaySingerImage, which falls
        // back to the default avatar.
        if (iv == null || StrUtils.isEmpty(imagePath) || iv.getContext() == null)
            return;
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(iv.getContext())
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .placeholder(R.drawable.ic_default_singer_avatar)
                .into(iv);
    }

    /**
     * 加载头像到ImageView，地址为空时显示默认图片
     *
     * @param iv              ImageView
     * @param imagePath       地址
     * @param defaultResource 默认图片
     */
    public static void displayAvatar(ImageView iv, String imagePath, int defaultResource) {
        if (iv == null || iv.getContext() == null)
            return;
        // This shortcut runs only when the path is empty and a default is given. An empty path
        // with a default id shows that image at once without a fade, while an empty path with
        // default 0 still reaches Glide.
        if (StrUtils.isEmpty(imagePath) && defaultResource != 0) {
            iv.setImageResource(defaultResource);
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(iv.getContext())
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .placeholder(defaultResource)
                .into(iv);
    }

    /**
     * 加载到ImageView，跳过内存缓存
     *
     * @param iv              ImageView
     * @param imagePath       地址
     * @param defaultResource 默认图片
     */
    public static void displayImage(ImageView iv, String imagePath, int defaultResource) {
        // Here an empty path returns early, so defaultResource serves only as the placeholder
        // during a real load.
        if (iv == null || StrUtils.isEmpty(imagePath) || iv.getContext() == null)
            return;
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(iv.getContext())
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .skipMemoryCache(true)
                .placeholder(defaultResource)
                .into(iv);
    }

    /**
     * 加载drawable到ImageView，跳过内存缓存
     *
     * @param iv       ImageView
     * @param drawable 加载的drawable
     */
    public static void displayImage(ImageView iv, Drawable drawable) {
        if (iv == null || drawable == null || iv.getContext() == null)
            return;
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The given Drawable replaces the current one with a cross-fade, with the current picture
        // serving as the placeholder.
        GlideApp.with(iv.getContext())
                .load(drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .skipMemoryCache(true)
                .placeholder(iv.getDrawable())
                .into(iv);
    }

    /**
     * 加载歌手图片到ImageView，地址为空时显示默认歌手头像
     *
     * @param iv          ImageView
     * @param singerCover 地址
     */
    public static void displaySingerImage(ImageView iv, String singerCover) {
        if (iv == null || iv.getContext() == null)
            return;
        // An empty cover shows the default avatar at once, while a real load shows a different
        // placeholder image until it finishes.
        if (StrUtils.isEmpty(singerCover)) {
            iv.setImageResource(R.drawable.ic_default_singer_avatar);
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(iv.getContext())
                .load(singerCover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .placeholder(R.drawable.default_image_ground)
                .into(iv);
    }

    public static void clearMemory(ImageView imageView){
    }

    public static void clearMemory(){
    }
}
