/*
 * Builds and runs Glide requests for ImageViews: getGlideRequest makes a lifecycle-bound String
 * builder with full disk caching, center cropping and no fade, then loadImage or showImage adds
 * the placeholder, error drawable, address and target view.
 */
package com.tordarel.project.network.imageload;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.request.target.Target;

/**
 * Image Loader
 */
public final class ImageLoader {
    
    /**
     * Only logs; both callbacks return false so Glide still does its default handling, such as
     * showing the error drawable.
     */
    private static RequestListener<String, GlideDrawable> requestListener= new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // A failure may be reported without an exception, so the message is read only when one
            // exists.
            if(e!=null){
                System.out.println(" Glide : "+e.getMessage());
            }
            return false;
        }
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };
    
    
    /**
     * Binding to the Activity pauses and clears loads with its lifecycle; DiskCacheStrategy.ALL
     * stores both the source data and the cropped result.
     */
    public static DrawableRequestBuilder<String> getGlideRequest(Activity context){
        return Glide.with(context).fromString().diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().dontAnimate();
    }

    /**
     * Same builder, following the support Fragment's lifecycle instead.
     */
    public static DrawableRequestBuilder<String> getGlideRequest(Fragment context){
        return Glide.with(context).fromString().diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().dontAnimate();
    }

    /**
     * res shows while loading and error on failure; into(view) starts the load.
     */
    public static void loadImage(DrawableRequestBuilder<String> request, ImageView view, String url, int res, int error) {
        request.placeholder(res).load(url).error(error).into(view);
    }

    public static void loadImage(DrawableRequestBuilder<Uri> request, ImageView view, Uri url, int res, int error) {
        request.placeholder(res).load(url).error(error).into(view);
    }

    /**
     * Delegates to loadImage unchanged.
     */
    public static void showImage(DrawableRequestBuilder<String> request, ImageView view, String url, int res, int error) {
        loadImage(request, view, url, res, error);
    }

    public static void showImage(DrawableRequestBuilder<Uri> request, ImageView view, Uri url, int res, int error) {
        loadImage(request, view, url,res,error);
    }
}
