/*
 * Shows one store's details: its logo, name, certification status, a follow button, and a
 * two-column goods grid whose header holds ranking and new-arrival tabs. initView binds the views
 * and inflates that header separately. The caller then wires the tab clicks, supplies the adapter
 * (which receives the header) and calls bindStore with the store data. attentionState drives the
 * follow button: bindStore seeds it from the store data, and toggleAttention flips it, swapping
 * the button background each time. showRankingTab and showNewTab recolor the two tabs so that one
 * of them looks selected.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.adapter.StoreDetailsGoodsAdapter;
import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.StoreDetailsStore;
import com.tordarel.project.ui.widget.recyclerview.MyRecyclerView;
import com.tordarel.project.util.ViewHelper;

/**
 * 店铺详情的界面类
 */
public class StoreDetailsDelegate extends BaseDelegate {
	/**
	 * 显示店铺图标的ImageView
	 */
	private ImageView shopIcon;
	
	/**
	 * 认证通过时显示的图标
	 */
	private ImageView authIcon;
	
	/**
	 * 显示店铺名称的TextView
	 */
	private TextView shopName;
	
	/**
	 * 显示认证状态的TextView
	 */
	private TextView shopContent;
	
	/**
	 * 改变关注和取消关注状态的按钮
	 */
	private ImageButton attentionButton;
	
	/**
	 * 列表控件，头部是排行和上新标签
	 */
	private MyRecyclerView goodsRecycler;
	
	/**
	 * View对象，里面有排行和上新标签，当做头部
	 */
	private View headView;
	
	/**
	 * 排行的标签
	 */
	private TextView rankingTab;
	
	/**
	 * 上新的标签
	 */
	private TextView newTab;
	
	/**
	 * 显示认证状态的字符串
	 */
	private String authText;
	
	/**
	 * 当前是否已关注
	 */
	private boolean attentionState = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_store_details;
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setTitle("店铺详情");
		
		// 绑定控件
		shopIcon = (ImageView) findView(R.id.iv_store_details_icon);
		authIcon = (ImageView) findView(R.id.iv_store_details_attestation);
		shopName = (TextView) findView(R.id.tv_store_details_title);
		shopContent = (TextView) findView(R.id.tv_store_details_content);
		attentionButton = (ImageButton) findView(R.id.ib_store_details_attention);
		goodsRecycler = (MyRecyclerView) findView(R.id.mrv_store_details);
		// Two goods are placed per row.
		goodsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		// The header is inflated without a parent and handed to the adapter in setAdapter. Its
		// children sit outside rootView, so findView cannot reach them, and ViewHelper is used
		// instead.
		headView = LayoutInflater.from(getActivity()).
				inflate(R.layout.store_details_head, null);
		
		// 创建出ViewHelper对象，方便调用getView
		ViewHelper viewHelper = new ViewHelper(headView);
		rankingTab = (TextView) viewHelper.getView(R.id.tv_store_details_ranking);
		newTab = (TextView) viewHelper.getView(R.id.tv_store_details_new);
	}
	
	@Override
	public Toolbar getToolbar() {
		return (Toolbar) findView(R.id.toolbar);
	}
	
	/**
	 * 改变关注按钮的状态
	 * @return 改变后是否已关注
	 */
	public boolean toggleAttention() {
		// ic_attention_press marks the not-followed state and ic_attention marks followed, the
		// same pairing bindStore uses. For example, a followed store (true) flips to false and
		// shows ic_attention_press.
		if (attentionState) {
			attentionButton.setBackgroundResource(R.drawable.ic_attention_press);
			attentionState = false;
		} else {
			attentionButton.setBackgroundResource(R.drawable.ic_attention);
			attentionState = true;
		}
		return attentionState;
	}
	
	/**
	 * 给排行和上新绑定监听器
	 * @param listener 点击监听器
	 */
	public void setTabClickListener(View.OnClickListener listener) {
		rankingTab.setOnClickListener(listener);
		newTab.setOnClickListener(listener);
	}
	
	/**
	 * 给列表设置适配器
	 * @param adapter 适配器
	 */
	public void setAdapter(StoreDetailsGoodsAdapter adapter) {
		// A null adapter is ignored, and any adapter already on the list stays in place. The
		// header is attached to the adapter before the adapter reaches the list.
		if (adapter != null) {
			adapter.setHeaderView(headView);
			goodsRecycler.setAdapter(adapter);
		}
	}
	
	/**
	 * 排行标签选中
	 */
	public void showRankingTab() {
		// The first color marks the selected tab and the second the unselected one. showNewTab
		// uses the same pair in reverse.
		rankingTab.setTextColor(Color.parseColor("#FFA81D"));
		newTab.setTextColor(Color.parseColor("#676767"));
	}
	
	/**
	 * 上新标签选中
	 */
	public void showNewTab() {
		rankingTab.setTextColor(Color.parseColor("#676767"));
		newTab.setTextColor(Color.parseColor("#FFA81D"));
	}
	
	/**
	 * 获取店铺有关的数据显示给用户
	 * @param shopDetail 店铺详细信息类
	 * @param imageLoader 加载图片用的工具
	 */
	public void bindStore(StoreDetailsStore shopDetail, DrawableRequestBuilder<String> imageLoader) {
		// The same default store drawable fills both fallback arguments.
		ImageLoader.loadImage(imageLoader, shopIcon, shopDetail.getStore_logo(), R.drawable.ic_home_store_default, R.drawable.ic_home_store_default);
		shopName.setText(shopDetail.getStore_name());
		// getIsauth must not return null, or equals throws. "0" and "1" hide the certified icon
		// and "2" shows it. Any other value, for example "3", falls through to the failure text.
		if(shopDetail.getIsauth().equals("0")){//0-未认证，1-申请认证，2-认证通过，其他-认证失败
        	authText = "未认证";
        	authIcon.setVisibility(View.GONE);
		}else if(shopDetail.getIsauth().equals("1")){
        	authText = "申请认证";
        	authIcon.setVisibility(View.GONE);
		}else if(shopDetail.getIsauth().equals("2")){
        	authText = "认证通过";
        	authIcon.setVisibility(View.VISIBLE);
		}else{
        	authText = "认证失败";
        	authIcon.setVisibility(View.GONE);
		}
		shopContent.setText(authText);
		// Only 0 means not followed. Any other value, for example 1, sets the followed state, so
		// toggleAttention starts from the state the store data reports.
		if (shopDetail.getIs_collect() == 0) {
			attentionButton.setBackgroundResource(R.drawable.ic_attention_press);
			attentionState = false;
		} else {
			attentionButton.setBackgroundResource(R.drawable.ic_attention);
			attentionState = true;
		}
	}
}
