/*
 * Binds the flash-sale product detail screen. It shows the price with a struck-through original
 * price, the end time, title and specs, a sold percentage with a progress bar and a favourite
 * toggle. It also holds a description/comment tab pair and a bottom spec popup with a quantity
 * stepper. initView looks up the views, adds both fragments to one container in a single
 * transaction and builds the popup with initTypeDialog, and the other methods rely on that having
 * run. bindDetail fills the screen and sets the starting favourite state, which toggleCollect then
 * flips locally. switchTab restyles both tabs and routes through updateFragmentManager to show one
 * fragment and hide the other.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.fragment.CommentPresenter;
import app.fragment.MoreDetailPresenter;
import app.adapter.GoodsSpecAdapter;
import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.object.SnapUpDetailObject;
import com.tordarel.project.ui.widget.AddAndSubView;
import com.tordarel.project.util.PopupUtil;

import java.util.ArrayList;

/**
 * 限时抢购详情界面
 */
public class SnapUpDetailDelegate extends BaseDelegate {
	
	/**
	 * Public, so other classes can reach the image pager directly.
	 */
	public ViewPager imagePager;
	
	private TextView priceText;
	
	private TextView oldPriceText;
	
	private TextView endTimeText;
	
	private TextView titleText;
	
	/**
	 * Specification and packaging text views, filled by bindDetail.
	 */
	private TextView specsText, packagingText;
	
	// #######以下是底部弹出菜单的控件#######
	public View dialogView;
	
	private LinearLayout addAndSubContainer;
	
	private ImageView dialogCloseIcon;
	
	private TextView dialogPriceText;
	
	private RecyclerView typeRecycler;
	
	private Button addCartButton;
	
	private AddAndSubView addAndSubView;
	
	// #######以下是商品详情、商品评价的控件#######
	/**
	 * 商品详情标签
	 */
	private LinearLayout detailTab;
	
	/**
	 * 商品详情标签的图标
	 */
	private ImageView detailIcon;
	
	/**
	 * 商品详情标签的文本
	 */
	private TextView detailTabText;
	
	/**
	 * 商品评价标签
	 */
	private LinearLayout commentTab;
	
	/**
	 * 商品评价标签的图标
	 */
	private ImageView commentIcon;
	
	/**
	 * 商品评价标签的文本
	 */
	private TextView commentText;
	
	/**
	 * 商品详情碎片
	 */
	private MoreDetailPresenter descriptionFragment;
	
	/**
	 * 商品评论碎片
	 */
	private CommentPresenter commentFragment;
	
	/**
	 * Label above the chosen specs; setTypeText replaces its text with a string resource.
	 */
	private TextView typeText;
	
	//type1_content
	private TextView type1Text;
	
	private TextView type2Text;
	
	// 以下是已售占比
	/**
	 * 已售占比的文本
	 */
	private TextView soldText;
	
	/**
	 * 已售占比的进度条
	 */
	private ProgressBar soldProgress;
	
	/**
	 * 是否收藏的图标
	 */
	private ImageView collectIcon;
	
	/**
	 * 已抢多少箱的文本
	 */
	private TextView snapUpCountText;
	
	/**
	 * Local favourite state mirroring the icon; it starts false until bindDetail sets it from the
	 * goods data.
	 */
	private boolean collected = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_snap_up_detail;
	}
	
	@Override
	public void initView() {
		super.initView();
		setTitle("商品详情");
		oldPriceText = (TextView) findView(R.id.snap_up_detail_old_price);
		// Draws the original price with a line through it.
		oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		imagePager = (ViewPager) findView(R.id.vp_snap_up_deltails);
		priceText = (TextView) findView(R.id.tv_snap_up_detail_price);
		endTimeText = (TextView) findView(R.id.tv_snap_up_detail_end_time);
		titleText = (TextView) findView(R.id.tv_snap_up_deltails_title);
		specsText = (TextView) findView(R.id.tv_snap_up_deltails_specifications_content);
		packagingText = (TextView) findView(R.id.tv_snap_up_deltails_packaging_centent);
		typeText = (TextView) findView(R.id.tv_snap_up_deltails_type);
		
		//type1
		type1Text = (TextView) findView(R.id.tv_snap_up_deltails_type1_content);
		//type2
		type2Text = (TextView) findView(R.id.tv_snap_up_deltails_type1_content1);
		
		//商品详情标签
		detailTab = (LinearLayout) findView(R.id.ll_snap_up_deltails);
		//商品详情图标
		detailIcon = (ImageView) findView(R.id.iv_snap_up_deltails_icon);
		//商品详情文字
		detailTabText = (TextView) findView(R.id.tv_snap_up_deltails_content);
		
		//商品评价标签
		commentTab = (LinearLayout) findView(R.id.ll_snap_up_deltails_evaluate);
		//商品评价图标
		commentIcon = (ImageView) findView(R.id.iv_snap_up_deltails_evaluate_icon);
		//商品评价文字
		commentText = (TextView) findView(R.id.tv_snap_up_deltails_evaluate_content);
		
		// 进度条、已售、是否收藏
		soldText = (TextView) findView(R.id.tv_snap_up_sell);
		soldProgress = (ProgressBar) findView(R.id.pb_snap_up_percent);
		collectIcon = (ImageView) findView(R.id.iv_snap_up_deltail_collect);
		snapUpCountText = (TextView) findView(R.id.tv_snap_up_number);
		
		// 获取碎片管理器，初始化碎片，并添加界面
		FragmentManager manager = getActivity().getSupportFragmentManager();
		// Both fragments are added to the same container and committed together, so until
		// switchTab runs both are present and neither is hidden.
		FragmentTransaction transaction = manager.beginTransaction();
		descriptionFragment = new MoreDetailPresenter();
		commentFragment = new CommentPresenter();
		transaction.add(R.id.ll_snap_up_deltails_more, descriptionFragment);
		transaction.add(R.id.ll_snap_up_deltails_more, commentFragment);
		transaction.commit();
		
		// Builds the popup last, giving setTypeAdapter, setDialogClickListener, setDialogPrice and
		// getSelectedNum their views.
		initTypeDialog();
	}
	
	@Override
	public Toolbar getToolbar() {
		return (Toolbar) findView(R.id.toolbar);
	}
	
	/**
	 * 把商品详细信息的对象数据展现在控件上
	 * @param object 商品详细信息
	 */
	public void bindDetail(SnapUpDetailObject object) {
        priceText.setText(object.getGoods().getPrice());        //设置商品优惠价格
		// The original price gets an RMB suffix, while the discounted price above is shown as
		// given.
		oldPriceText.setText(object.getGoods().getOriginal_price() + "RMB"); //设置商品原价
		endTimeText.setText(object.getActivity_info().getEnd_time()); //设置活动结束时间
		titleText.setText(object.getGoods().getGoods_name());         //设置商品标题
		specsText.setText(object.getGoods().getSpec_1());             //设置商品规格
		packagingText.setText(object.getGoods().getSpec_2());             //设置商品包装
		descriptionFragment.showHtml(object.getGoods().getDescription());// 设置商品详情
		// The same sold percent feeds both the text and the bar; for example, 35 shows 35 with a
		// percent sign and sets progress 35, which ProgressBar clamps to its range.
		soldText.setText("已售出" + object.getActivity_info().getSold_percent() + "%");
		soldProgress.setProgress(object.getActivity_info().getSold_percent());
		if (object.getGoods().getIs_collect() == 0) {		// 0-未收藏，其他-已经收藏
			collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
			collected = false;
		} else {
			collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
			collected = true;
		}
		snapUpCountText.setText("已抢" + object.getActivity_info().getSales() + "箱"); // 已抢多少箱
	}
	
	/**显示或关闭商品底部属性选择菜单
	 */
	public void toggleTypeDialog() {
		// isShown is false until the popup is attached and visible, so the first call shows it and
		// the next dismisses it through the view's context.
		if (!dialogView.isShown()) {
			PopupUtil.show(dialogView);
		} else {
			PopupUtil.dismiss(dialogView.getContext());
		}
	}
	
	/**
	 * 初始化商品底部弹出的属性选择菜单
	 */
	private void initTypeDialog() {
		// fragment_goods_deltails_type_dialog
		dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_goods_deltails_type_dialog, null);
		// The popup is inflated without a parent, so its children are looked up on dialogView
		// rather than through findView.
		addAndSubContainer = (LinearLayout) dialogView.findViewById(R.id.ll_add_and_subview);
		dialogCloseIcon = (ImageView) dialogView.findViewById(R.id.iv_goods_deltail_dialog_close);
		dialogPriceText = (TextView) dialogView.findViewById(R.id.tv_goods_deltails_dialog_price);
		typeRecycler = (RecyclerView) dialogView.findViewById(R.id.rlv_goods_deltails_type);
		typeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		addCartButton = (Button) dialogView.findViewById(R.id.bt_goods_deltails_add_cart);
		
		// 增加和减少商品个数布局
		View view = LayoutInflater.from(activity).inflate(R.layout.add_and_subview, null);
		// The stepper is built from the separately inflated add_and_subview layout and then added
		// to the popup's container.
		addAndSubView = new AddAndSubView(getActivity(), view);
		addAndSubContainer.addView(addAndSubView);
	}
	
	/**
	 * 设置商品属性选择菜单的适配器
	 * @param adapter 商品属性选择菜单的适配器
	 */
	public void setTypeAdapter(GoodsSpecAdapter adapter) {
		typeRecycler.setAdapter(adapter);
	}
	
	/**
	 * 设置商品属性选择菜单的监听器，只有两个控件会被监听
	 * @param listener 点击监听器
	 */
	public void setDialogClickListener(View.OnClickListener listener) {
		// The same listener handles both views, so it must distinguish the close icon from the
		// add-to-cart button by the clicked view.
		dialogCloseIcon.setOnClickListener(listener);
		addCartButton.setOnClickListener(listener);
	}
	
	/**
	 * 显示商品详情碎片
	 */
	public void showDescription() {
		FragmentManager manager = getActivity().getSupportFragmentManager();
		updateFragmentManager(manager, descriptionFragment, commentFragment);
	}
	
	/**
	 * 显示商品评价碎片
	 */
	public void showComments() {
		FragmentManager manager = getActivity().getSupportFragmentManager();
		updateFragmentManager(manager, commentFragment, descriptionFragment);
	}
	
	/**
	 * 把传入的fragment显示出来，把other隐藏起来
	 * @param manager 碎片管理器
	 * @param fragment 显示的碎片
	 * @param other 隐藏的碎片
	 */
	private void updateFragmentManager(FragmentManager manager, 
									   Fragment fragment, 
									   Fragment other) {
		// show and hide go in one transaction so the swap applies together; commit schedules it
		// rather than running it at once.
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.show(fragment)
				   .hide(other)
				   .commit();
	}
	
	/**
	 * 设置弹出的属性选择菜单的价格
	 * @param price 价格
	 */
	public void setDialogPrice(String price) {
		dialogPriceText.setText(price);
	}
	
	/**
	 * 设置已选属性的文本
	 * @param typeText1 第一个选中的属性文本
	 * @param typeText2 第二个选中的属性文本
	 */
	public void setTypeText(String typeText1, String typeText2) {
		type1Text.setText(typeText1);
		type2Text.setText(typeText2);
		typeText.setText(activity.getString(R.string.goods_deltails_type_yes));
	}
	
	/**
	 * 切换详情、评论标签
	 * @param index 0：显示商品详情，1：显示商品评论
	 */
	public void switchTab(int index) {
		// index：0商品详情，1商品评论
		switch (index) {
			// The two branches mirror each other, swapping the same backgrounds, icons and text
			// colors; any index other than 0 or 1 changes nothing.
			case 0: //显示商品详情
			    detailTab.setBackgroundColor(Color.parseColor("#FFA81D"));
			    detailIcon.setImageResource(R.drawable.ic_goods_deltails_two);
			    detailTabText.setTextColor(Color.parseColor("#FFFFFF"));
			    commentTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
			    commentIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate);
			    commentText.setTextColor(Color.parseColor("#676767"));
			    showDescription();
				break;
			case 1: // 显示商品评论
			    detailTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
			    detailIcon.setImageResource(R.drawable.ic_goods_deltails);
			    detailTabText.setTextColor(Color.parseColor("#676767"));
			    commentTab.setBackgroundColor(Color.parseColor("#FFA81D"));
			    commentIcon.setImageResource(R.drawable.ic_goods_deltails_evaluate_two);
			    commentText.setTextColor(Color.parseColor("#FFFFFF"));
			    showComments();
				break;
		}
	}
	
	/**
	 * 为商品评论碎片添加所有评论信息
	 * @param allCommentList 全部评论
	 */
	public void setComments(ArrayList<SnapUpDetailComment> allCommentList) {
		 commentFragment.addSnapUpComments(allCommentList, true); 
	}
	
	/**
	 * 底部属性选择菜单是否正在显示？
	 * @return 是否显示
	 */
	public boolean isDialogShowing() {
		return dialogView.isShown();
	}
	
	/**
	 * 切换收藏按钮、收藏、取消
	 * @return 是否已经收藏
	 */
	public boolean toggleCollect() {
		//	当前已收藏，改为未收藏
		if (collected) {
			collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect);
			collected = false;
		} else {
			collectIcon.setImageResource(R.drawable.ic_goods_deltails_collect_press);
			collected = true;
		}
		// Returns the state after flipping; for example, true becomes false and false is returned.
		// Only the icon and the field change here.
		return collected;
	}
	
	/**
	 * 获取选择的商品数量
	 * @return 选择的商品数量
	 */
	public int getSelectedNum() {
		// Reads the quantity currently held by the stepper inside the popup.
		return addAndSubView.getNum();
	}
}
