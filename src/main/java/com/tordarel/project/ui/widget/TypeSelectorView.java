/*
 * Category picker shown as a full-width popup under the type label. setSpecialClassify rebuilds
 * the popup body: first a "热门" group from the hot categories, then one group per category with its
 * sub categories. Each group is a title followed by a flow of tags. Tapping a tag writes its name
 * to the label and passes the matching id to the listener. show() and hide() open and close the
 * popup; tapping a tag does not close it.
 */
package com.tordarel.project.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.base.ClassifyListBase;
import com.tordarel.project.base.ClassifyListContentBase;
import com.tordarel.project.library.flowlayout.FlowLayout;
import com.tordarel.project.library.flowlayout.TagAdapter;
import com.tordarel.project.library.flowlayout.TagFlowLayout;
import com.tordarel.project.object.HotCategoryObject;
import com.tordarel.project.object.SpecialClassifyObject;

import java.util.ArrayList;

/**
 * 类型选择器：在类型文字下方弹出热门分类和各分类下的类型，
 * 选中一个类型后把它的名字显示在类型文字上，并把它的 id 交给 TypeSelectListener
 */
public class TypeSelectorView {
    private final Activity activity;
    private final TextView typeText;
    private final LinearLayout container;
    /**
     * Focusable, so it takes back-key input; the background drawable set below is what lets older
     * platform versions dismiss it on an outside touch.
     */
    private final PopupWindow popupWindow;
    private TypeSelectListener typeSelectListener;

    public TypeSelectorView(Activity activity, TextView typeText) {
        this.activity = activity;
        this.typeText = typeText;
        View view = LayoutInflater.from(activity).inflate(R.layout.type_selector_popup, null);
        container = (LinearLayout) view.findViewById(R.id.ll_type_selector);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setSpecialClassify(SpecialClassifyObject specialClassify) {
        // Removes the previous groups, so each call replaces the whole contents.
        container.removeAllViews();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        // A null hot list still reaches addGroup, but with empty lists, so the group is skipped.
        if (specialClassify.getHot_category() != null) {
            for (HotCategoryObject hot : specialClassify.getHot_category()) {
                names.add(hot.getCate_name());
                ids.add(hot.getCate_id());
            }
        }
        addGroup("热门", names, ids);
        if (specialClassify.getList() != null) {
            for (ClassifyListBase classify : specialClassify.getList()) {
                // Each group needs new lists because its click listener keeps references to them;
                // refilling shared lists would change earlier groups' names and ids.
                names = new ArrayList<>();
                ids = new ArrayList<>();
                if (classify.getSub_cate_list() != null) {
                    for (ClassifyListContentBase type : classify.getSub_cate_list()) {
                        names.add(type.getCate_name());
                        ids.add(type.getCate_id());
                    }
                }
                addGroup(classify.getCate_name(), names, ids);
            }
        }
    }

    /**
     * 加入一组类型：标题和它的类型标签
     */
    private void addGroup(String title, final ArrayList<String> names, final ArrayList<String> ids) {
        // A group with no tags gets no title either.
        if (names.isEmpty()) {
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // The container is passed only to supply layout params; false because addView attaches the
        // view just below.
        TextView titleText = (TextView) inflater.inflate(R.layout.type_selector_title, container, false);
        titleText.setText(title);
        container.addView(titleText);

        TagFlowLayout tags = new TagFlowLayout(activity, null);
        tags.setAdapter(new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tag = (TextView) inflater.inflate(R.layout.type_selector_item, parent, false);
                tag.setText(name);
                return tag;
            }
        });
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // names and ids are parallel lists, so the same position gives a tag's name and
                // its id.
                typeText.setText(names.get(position));
                if (typeSelectListener != null) {
                    typeSelectListener.onTypeSelected(ids.get(position));
                }
            }
        });
        container.addView(tags);
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    public void show() {
        popupWindow.showAsDropDown(typeText);
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public interface TypeSelectListener {
        void onTypeSelected(String typeId);
    }
}
