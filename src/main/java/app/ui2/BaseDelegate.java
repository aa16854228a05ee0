/*
 * Base for screen delegates that own a layout but no lifecycle. A host calls createView to inflate
 * the layout named by getLayoutId, then bindActivity, which records the activity and runs the
 * subclass's initView. Subclasses look up children through findView, which caches each lookup by
 * id, and they share the helpers for the title, toasts, snackbars and click wiring. Both
 * getActivity and the activity field come from rootView's context, so nothing here works before
 * createView has set rootView.
 */
package app.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.library.topsnackbar.TSnackbar;
import com.tordarel.project.util.ToastUtil;

/**
 * Base view that holds common view logic
 */
public abstract class BaseDelegate implements ViewHost {
    /**
     * Keyed by resource id and kept for the delegate's whole life, so a cached entry keeps
     * pointing at the view it first found.
     */
    protected final SparseArray<View> viewCache = new SparseArray<>();
    protected View rootView;
    protected LayoutInflater inflater;
    /**
     * An optional narrower anchor for snackbars; when it is null, getContentView falls back to
     * rootView.
     */
    public View contentView;
    public AppCompatActivity activity;
    public View getContentView() {
        return contentView != null ? contentView : rootView;
    }
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        //根据页面的LayoutId来创建rootView
        rootView = inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    public abstract int getLayoutId();


    public void setupActionBar(ActionBar actionBar, boolean hasTitle) {
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(hasTitle);
        }
    }

    public void showSnackbar(String msg) {
        // The snackbar is anchored on contentView when a subclass set one, and on rootView
        // otherwise.
        TSnackbar snackbar = TSnackbar.make(getContentView(), msg, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#FFA81D"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void showToast(String msg) {
        ToastUtil.show(activity, msg);
    }
    protected void setTitle(String title) {
        // The layout must contain R.id.tv_title, or findView returns null and setText throws.
        this.<TextView>findView(R.id.tv_title).setText(title);
    }


    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 绑定activity，保存固定的Activity实例，就不必在每个需要用到的时候都去调用rootView.getContext()
     */
    @Override
    public void bindActivity() {
        // activity is assigned before initView runs, so subclasses can use the field inside
        // initView.
        activity = getActivity();
        initView();
    }

    /**
     * 初始化视图，bindActivity 之后调用，由子类覆盖
     */
    public void initView() {
    }

    /**
     * 通过ResId从rootView中获得子view实例，第一次调用会从rootView中递归查找，并将其缓存到SparseArray中，第二次调用则直接从缓存中读取
     */
    public <T extends View> T findView(int resId) {
        // The first call for an id searches rootView and stores the result, and later calls return
        // the stored instance. A null result is stored too, but it still reads as a miss, so an
        // absent view is searched for again on every call.
        View view = viewCache.get(resId);
        if (view == null) {
            view = rootView.findViewById(resId);
            viewCache.put(resId, view);
        }
        // This cast is unchecked. If the caller's declared type does not match the real view, a
        // ClassCastException is thrown at the caller's assignment.
        return (T) view;
    }
    /**
     * 每次调用都会从rootView中递归查找view
     */
    public Object findViewUncached(int resId) {
        return rootView.findViewById(resId);
    }


    public void setClickListeners(View.OnClickListener listener, int... resIds) {
        // A null id array is skipped. Each id must resolve to a view in rootView, or
        // setOnClickListener throws.
        if (resIds != null) {
            for (int resId : resIds) {
                findView(resId).setOnClickListener(listener);
            }
        }
    }


    public  <T extends AppCompatActivity> T getActivity() {
        // The cast assumes rootView was inflated with an AppCompatActivity context; any other
        // context type fails it.
        return (T) rootView.getContext();
    }
}
