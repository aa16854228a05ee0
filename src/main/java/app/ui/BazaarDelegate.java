/*
 * View side of a goods screen that is filtered by region, category and type. initView creates the
 * two option pickers and the type selector, and adds a GoodsListPresenter fragment into the
 * ll_bazaar container. The controller then supplies data through setCategories, setRegionData and
 * setSpecialClassify and registers listeners. A picker choice updates its label text first, then
 * reports the chosen value to the listener if one is set.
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
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;
import com.tordarel.project.ui.widget.TypeSelectorView;

import java.util.ArrayList;

public class BazaarDelegate extends BaseDelegate {

    private LinearLayout container;
    private TextView pcdText;
    private TextView classifyText;
    private TextView typeText;
    public GoodsListPresenter goodsListFragment;
    public OptionsPickerView regionPicker;
    public OptionsPickerView categoryPicker;
    private TypeSelectorView typeSelector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bazaar;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("市场自提");

        pcdText = (TextView) findView(R.id.tv_bazaar_pcd);
        classifyText = (TextView) findView(R.id.tv_bazaar_classify);
        typeText = (TextView) findView(R.id.tv_bazaar_type);
        container = (LinearLayout) findView(R.id.ll_bazaar);

        // Both pickers are built with the host activity but hold no options until setCategories or
        // setRegionData runs.
        regionPicker = new OptionsPickerView(activity);
        categoryPicker = new OptionsPickerView(activity);
        typeSelector = new TypeSelectorView(activity, typeText);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        goodsListFragment = new GoodsListPresenter();
        fragmentTransaction.add(R.id.ll_bazaar, goodsListFragment);
        // The fragment is added asynchronously after commit, so its views may not exist yet when
        // initView returns.
        fragmentTransaction.commit();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    /**
     * Sets the label directly and does not notify regionListener.
     */
    public void setPcdText(String pcdText) {
        this.pcdText.setText(pcdText);
    }

    /**
     * 设置分类选择器
     */
    public void setCategories(final ArrayList<GoodsCategory> goodsCategories) {
        final ArrayList<String> options1Items = new ArrayList<>();

        // options1Items is kept parallel to goodsCategories, so picker index options1 names the
        // same category whose cate_id is reported.
        for (int i = 0; i < goodsCategories.size(); i++) {
            GoodsCategory goodsCategory = goodsCategories.get(i);
            options1Items.add(goodsCategory.getCate_name());
        }

        categoryPicker.setPicker(options1Items);
        categoryPicker.setTitle("");
        categoryPicker.setCyclic(false);
        categoryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The label is updated before the listener is called, and the listener field is
                // read at selection time, so setCategoryListener may be called before or after
                // setCategories.
                setClassifyText(options1Items.get(options1));
                if (categoryListener != null) {
                    categoryListener.onCategorySelected(goodsCategories.get(options1).getCate_id());
                }
            }
        });
        // Starts the wheel on the first category.
        categoryPicker.setSelectOptions(0);//默认选中第一个
    }

    /**
     * 分类
     */
    public void setClassifyText(String classifyText) {
        // Also called from the category picker's selection handler.
        this.classifyText.setText(classifyText);
    }

    private CategoryListener categoryListener;

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void showCategoryPicker() {
        categoryPicker.show();
    }

    public void hideCategoryPicker() {
        // Dismisses only when the picker is showing, so calling this on a closed picker does
        // nothing.
        if (categoryPicker.isShowing()) {
            categoryPicker.dismiss();
        }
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

    public interface CategoryListener {
        void onCategorySelected(String cateId);
    }

    /**
     * 设置地址三级联动选择器
     */
    public void setRegionData(final ArrayList<ProvinceModel> provinces,
                              final ArrayList<ArrayList<CityModel>> cities,
                              final ArrayList<ArrayList<ArrayList<DistrictModel>>> districts) {
        // The lists are indexed as provinces[p], cities[p][c] and districts[p][c][d], so each city
        // list must line up with its province and each district list with its city.
        regionPicker.setPicker(provinces, cities, districts, true);
        regionPicker.setTitle("");
        regionPicker.setCyclic(false, false, false);
        // Opens on the first province, city and district.
        regionPicker.setSelectOptions(0, 0, 0);

        regionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The label joins the three names with no separator, so province A, city B and
                // district C show as "ABC", while the listener receives the three names
                // separately.
                String region = provinces.get(options1).getName()
                        + cities.get(options1).get(option2).getName()
                        + districts.get(options1).get(option2).get(options3).getName();
                pcdText.setText(region);
                if (regionListener != null) {
                    regionListener.onRegionSelected(
                            provinces.get(options1).getName(),
                            cities.get(options1).get(option2).getName(),
                            districts.get(options1).get(option2).get(options3).getName());
                }
            }
        });
    }

    public void showRegionPicker() {
        regionPicker.show();
    }

    public void hideRegionPicker() {
        if (regionPicker.isShowing()) {
            regionPicker.dismiss();
        }
    }

    private RegionListener regionListener;

    public void setRegionListener(RegionListener regionListener) {
        this.regionListener = regionListener;
    }

    public interface RegionListener {
        void onRegionSelected(String province, String city, String district);
    }
}
