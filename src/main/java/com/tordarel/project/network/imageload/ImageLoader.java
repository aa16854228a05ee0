package com.tordarel.project.network.imageload;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import p.b_2;

import x.m_2;

/**
 * Image Loader
 */
public final class ImageLoader {
    
    private static RequestListener<String, b_2> requestListener= new RequestListener<String, b_2>() {
        @Override
        public boolean onException(Exception e, String model, m_2<b_2> target, boolean isFirstResource) {
            if(e!=null){
                System.out.println(" Glide : "+e.getMessage());
            }
            return false;
        }
        @Override
        public boolean onResourceReady(b_2 resource, String model, m_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };
    
    
    public static DrawableRequestBuilder<String> getGlideRequest(Activity context){
        return Glide.with(context).j().a(DiskCacheStrategy.ALL)
                .f().d();
    }

    public static DrawableRequestBuilder<String> getGlideRequest(Fragment context){
        return Glide.with(context).j().a(DiskCacheStrategy.ALL)
                .f().d();
    }

    public static void loadImage(DrawableRequestBuilder<String> request, ImageView view, String url, int res, int error) {
        request.d(res).load(url).j(error).into(view);
    }

    public static void loadImage(DrawableRequestBuilder<Uri> request, ImageView view, Uri url, int res, int error) {
        request.d(res).load(url).j(error).into(view);
    }

    public static void showImage(DrawableRequestBuilder<String> request, ImageView view, String url, int res, int error) {
        loadImage(request, view, url, res, error);
    }

    public static void showImage(DrawableRequestBuilder<Uri> request, ImageView view, Uri url, int res, int error) {
        loadImage(request, view, url,res,error);
    }
}
