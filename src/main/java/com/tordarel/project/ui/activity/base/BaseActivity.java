package com.tordarel.project.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import request.ApiRequest;
import request.ApiRequestWrapper;
import request.RequestManager;
import request.ResponseListener;

import com.android.volley.RequestQueue;
import com.bumptech.glide.f_2;
import com.tordarel.project.network.imageload.ImageLoader;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    protected f_2<String> imageLoader;
    protected RequestQueue requestQueue;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getGlideRequest(this);
        requestQueue = RequestManager.getRequestQueue();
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

    public void addRequest(ApiRequest request) {
        requestQueue.add(new ApiRequestWrapper(request));
    }
}
