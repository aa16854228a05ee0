/*
 * Fragment presenter paired with a ViewHost delegate of type T. onCreate builds the class from
 * getViewClass through its no-argument constructor, and onCreateView lets the delegate build and
 * return its root view. onViewCreated then binds the delegate and calls bindClickListeners and
 * onViewReady, in that order. Visibility hints are mirrored into userVisible and routed to
 * onVisible, which calls loadData, or to onInvisible. Subclasses supply getViewClass and override
 * the empty hooks.
 */
package com.tordarel.project.framework.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.ViewHost;

import com.tordarel.project.fragment.base.BaseFragment;

public abstract class BasePresenter<T extends ViewHost>
    extends BaseFragment
{
    /**
     * If reflection fails, the exception is only printed and this stays null, so the next
     * lifecycle call that uses it throws.
     */
    public T viewDelegate;

    private boolean visibleFlag;

    /************************************** Fragment 阶段 ***********************************************/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // The class needs an accessible no-argument constructor; ChatListDelegate.class is one
            // example.
            viewDelegate = getViewClass().newInstance();
        }
        catch (Fragment.InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (java.lang.InstantiationException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The superclass result is discarded; the delegate's root view is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        viewDelegate.createView(inflater, container, savedInstanceState);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // bindActivity runs first so the delegate has found its views before click listeners are
        // attached to them.
        viewDelegate.bindActivity();
        bindClickListeners();
        onViewReady();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // A menu resource of 0 means the delegate has no menu.
        if (viewDelegate.getMenuRes() != 0)
        {
            inflater.inflate(viewDelegate.getMenuRes(), menu);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // 恢复时重新设置viewDelegate对象，否则根据异常报错
        if (null == viewDelegate)
        {
            try
            {
                viewDelegate = getViewClass().newInstance();
            }
            catch (Fragment.InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (java.lang.InstantiationException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(Object data)
    {

    }

    /************************************* VFragment 可見不可見状态 ****************************************************/
    protected void loadData()
    {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint is read back after super, so the branch follows the value the framework has
        // stored.
        if (getUserVisibleHint())
        {
            userVisible = true;
            onVisible();
        }
        else
        {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible()
    {
        // Runs on every transition to visible, so loadData may run many times; it does nothing
        // unless overridden.
        loadData();
    }

    protected void onInvisible()
    {
    }

    /************************************** 泛型反符获取 **********************************************/
    protected abstract Class<T> getViewClass();

    /************************************** 点击事件绑定，由子类覆盖 **********************************************/
    protected void bindClickListeners()
    {
    }
}
