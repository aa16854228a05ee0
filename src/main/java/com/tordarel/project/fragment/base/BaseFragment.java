/*
 * Fragment base that, once its view exists, takes a Glide request builder and the shared Volley
 * queue, so subclasses can send ApiRequests wrapped in GsonRequest and get results through the
 * ResponseListener callbacks. onError shows a toast and closes the loading dialog, which is
 * created the first time it is shown. Notifications arrive through onNotify: the one-argument form
 * forwards with null data, and neither form does anything unless a subclass overrides it.
 */
package com.tordarel.project.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.library.base.FragNotify;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.ui.widget.dialog.LoadingDialog;
import com.tordarel.project.util.ToastUtil;

import net.rentarex.ApiRequest;
import net.rentarex.GsonRequest;
import net.rentarex.RequestManager;
import net.rentarex.ResponseListener;

/**
 * Android {@link Fragment} 的抽象基類，統一處理網絡請求、圖片加載與 loading 狀態
 */
public abstract class BaseFragment 
    extends Fragment
    implements ResponseListener
{
    /**
     * Created on the first showLoading call and reused after that; it stays null until then, which
     * is why hideLoading checks it.
     */
    private LoadingDialog loadingDialog;

    private ProgressBar progressBar;

    protected DrawableRequestBuilder<String> imageLoader;

    protected RequestQueue requestQueue;

    /**
     * Written by BasePresenter.setUserVisibleHint to mirror the fragment's visible hint.
     */
    protected boolean userVisible;

    /************************************** Fragment 阶段 ***********************************************/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initHelpers();
    }

    /**
     * Empty hook; BasePresenter calls it at the end of its onViewCreated, after the delegate is
     * bound and the click listeners are set.
     */
    protected void onViewReady()
    {
    }

    /************************************ 初始化的工具方法 **********************************************/
    private void initHelpers()
    {
        // initialize the imageLoader component
        imageLoader = ImageLoader.getGlideRequest(this);

        requestQueue = RequestManager.getQueue();
    }

    /************************************** 網絡響應異常處理 ***********************************************/
    @Override
    public void onError(VolleyError error)
    {
        ToastUtil.show(getActivity(), "網絡請求失敗");
        // Dismisses the dialog so the loading state does not outlast the failed request.
        hideLoading();
    }

    public void sendRequest(ApiRequest request)
    {
        // requestQueue is assigned only in initHelpers, so this works only after onViewCreated has
        // run.
        requestQueue.add(new GsonRequest(request));
    }

    /**************************************** loading 狀態展示 **********************************************/
    protected void showLoading()
    {
        if (loadingDialog == null)
        {
        	loadingDialog = new LoadingDialog(getActivity());
        	
        }
        loadingDialog.show();
    }

    protected void hideLoading()
    {
    	if (loadingDialog != null)
    	{
    		loadingDialog.dismiss();
    	}
    }

    /**
     * 不帶數據的通知
     */
    public void onNotify(FragNotify notification)
    {
        // Forwarding with null lets subclasses override just the two-argument form.
        onNotify(notification, null);
    }

    /**
     * 通知處理，由子類覆蓋
     */
    public void onNotify(FragNotify notification, Object data)
    {

    }
}
