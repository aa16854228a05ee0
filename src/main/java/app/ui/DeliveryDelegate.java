/*
 * Builds the home-delivery screen: a toolbar, a category label, a type label, and a
 * `GoodsListPresenter` fragment placed into the `ll_delivery` container. `setCategories` fills a
 * one-column `OptionsPickerView` with category names. When the user picks a row, the name goes to
 * the category label and the category id goes to the optional `ClassifyListener`. The type
 * selector is shown, hidden, fed a `SpecialClassifyObject` and given its listener only through
 * this delegate. `initView` must run before any other method here, because it creates the picker,
 * the selector and the fragment that the other methods use.
 */
package app.ui;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.fragment.GoodsListPresenter;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordarel.project.R;
import com.tordarel.project.object.GoodsCategory;
import com.tordarel.project.object.SpecialClassifyObject;
import com.tordarel.project.ui.widget.TypeSelectorView;

import java.util.ArrayList;

public class DeliveryDelegate extends BaseDelegate {

    private LinearLayout container;
    private TextView classifyText;
    private TextView typeText;
    /**
     * Public so the owning code can reach the embedded list fragment directly and hand it data.
     */
    public GoodsListPresenter goodsListFragment;
    public OptionsPickerView categoryPicker;
    private TypeSelectorView typeSelector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("配送到家");

        classifyText = (TextView) findView(R.id.tv_delivery_classify);
        typeText = (TextView) findView(R.id.tv_delivery_type);
        container = (LinearLayout) findView(R.id.ll_delivery);


        // Created here and never elsewhere, so calling `setCategories`, `showCategoryPicker` or
        // the type-selector methods before `initView` fails with a `NullPointerException`.
        categoryPicker = new OptionsPickerView(activity);
        // Receives the type label view; apart from this call, the delegate itself never writes to
        // `typeText`.
        typeSelector = new TypeSelectorView(activity, typeText);

        // `commit` only schedules the transaction, so the fragment's own views may not exist yet
        // when `initView` returns.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        goodsListFragment = new GoodsListPresenter();
        fragmentTransaction.add(R.id.ll_delivery, goodsListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    /**
     * 设置分类选择器
     */
    public void setCategories(final ArrayList<GoodsCategory> goodsCategories) {
        // Kept index-aligned with `goodsCategories`, so a picked row maps back to its category.
        // For example, with categories A (id "3") and B (id "7"), picking row 1 shows "B" and
        // reports "7".
        final ArrayList<String> options1Items = new ArrayList<>();

        for (int i = 0; i < goodsCategories.size(); i++) {
            GoodsCategory goodsCategory = goodsCategories.get(i);
            options1Items.add(goodsCategory.getCate_name());
        }

        categoryPicker.setPicker(options1Items);
        categoryPicker.setTitle("");
        categoryPicker.setCyclic(false);
        // The listener captures both lists by reference. A later `setCategories` call replaces it
        // with one bound to the new lists. `option2` and `options3` are ignored because the picker
        // has a single column.
        categoryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                setClassifyText(options1Items.get(options1));
                // The label is updated even when no listener is registered; only the id callback
                // is skipped.
                if (classifyListener != null) {
                    classifyListener.onClassifySelected(goodsCategories.get(options1).getCate_id());
                }
            }
        });
        // Starts the picker on the first row.
        categoryPicker.setSelectOptions(0);//默认选中第一个
    }

    /**
     * 分类
     */
    public void setClassifyText(String classifyText) {
        this.classifyText.setText(classifyText);
    }

    /**
     * Stays null until `setClassifyListener` is called; selections before that only change the
     * label.
     */
    private ClassifyListener classifyListener;

    public void setClassifyListener(ClassifyListener classifyListener) {
        this.classifyListener = classifyListener;
    }

    public interface ClassifyListener {
        /**
         * Receives the `cate_id` of the chosen `GoodsCategory`, not its display name.
         */
        void onClassifySelected(String cateId);
    }

    public void showCategoryPicker() {
        // Shows an empty wheel unless `setCategories` has filled the picker first.
        categoryPicker.show();
    }

    public void showTypeSelector() {
        typeSelector.show();
    }

    public void hideTypeSelector() {
        typeSelector.hide();
    }

    public void setSpecialClassify(SpecialClassifyObject specialClassify) {
        typeSelector.setSpecialClassify(specialClassify);
    }

    public void setTypeSelectListener(TypeSelectorView.TypeSelectListener typeSelectListener) {
        typeSelector.setTypeSelectListener(typeSelectListener);
    }

}
