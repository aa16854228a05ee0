/*
 * Gives subclasses an image request builder from ImageLoader and the request queue from
 * RequestManager, both fetched in onCreate. It also supplies empty hooks for views, data,
 * listeners, clicks and responses, which subclasses override as needed.
 */
package com.tordarel.project.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import net.rentarex.ApiRequest;
import net.rentarex.GsonRequest;
import net.rentarex.RequestManager;
import net.rentarex.ResponseListener;

import com.android.volley.RequestQueue;
import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.network.imageload.ImageLoader;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    protected DrawableRequestBuilder<String> imageLoader;
    protected RequestQueue requestQueue;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getGlideRequest(this);
        requestQueue = RequestManager.getQueue();
    }

    protected void initListeners() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResponse(Object response) {
    }

    public void sendRequest(ApiRequest request) {
        // Wraps the ApiRequest in a GsonRequest and queues it. requestQueue is only set in
        // onCreate, so this must not run before super.onCreate.
        requestQueue.add(new GsonRequest(request));
    }
}
