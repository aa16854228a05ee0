/*
 * Binds the delivery-address picker: a vertical address list, a letter side bar paired with a
 * letter TextView, and a text view for the current address. initView wires the side bar to that
 * TextView, and presenters then set the adapter, the address text and the letter listener.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.adapter2.AddressAdapter;
import app.ui2.BaseDelegate;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.SideBar;

/**
 * 选择地址的界面的类
 */
public class SelectAddressDelegate extends BaseDelegate {
	
	/**
	 * 用于展示列表内容的控件
	 */
	public RecyclerView addressList;
	
	/**
	 * 侧边字母列表的控件
	 */
	private SideBar sideBar;
	
	/**
	 * 选择字母列表时出现的提示控件
	 */
	private TextView letterDialog;
	
	/**
	 * 显示地址的控件
	 */
	private TextView addressText;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_address;
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setTitle("选择收货地址");
		
		addressList = (RecyclerView) findView(R.id.rlv_select_address);
		addressList.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		sideBar = (SideBar) findView(R.id.sb_select_address);
		letterDialog = (TextView) findView(R.id.tv_select_address_dialog);
		addressText = (TextView) findView(R.id.tv_address);
		
		// The side bar receives the letter TextView here, before any letter listener can be
		// attached.
		sideBar.setTextView(letterDialog);
	}

	@Override
	public Toolbar getToolbar() {
		// Uses its own toolbar id, toolbar_select_address, unlike the other screens here, which
		// use R.id.toolbar.
		return (Toolbar) findView(R.id.toolbar_select_address);
	}
	
	/**
	 * 设置列表的适配器
	 * @param adapter 适配器
	 */
	public void setAdapter(AddressAdapter adapter) {
		addressList.setAdapter(adapter);
	}
	
	/**
	 * 显示地址文本
	 * @param address 地址文本
	 */
	public void setAddress(String address) {
		addressText.setText(address);
	}
	
	/**
	 * 给侧边字母列表设置监听器
	 * @param listener 监听器
	 */
	public void setLetterListener(SideBar.OnLetterChangedListener listener) {
		sideBar.setOnTouchingLetterChangedListener(listener);
	}
}
