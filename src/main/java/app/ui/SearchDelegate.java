/*
 * Binds the search screen: a category spinner, a keyword field capped at 24 characters, and two
 * tag flow layouts for search tags and hot tags. initView configures the spinner and the field,
 * and presenters then fill the tag layouts from string lists and attach listeners. Each tag setter
 * builds a fresh adapter whose items are TextViews inflated from the same item layout.
 */
package app.ui;

import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.library.flowlayout.FlowLayout;
import com.tordarel.project.library.flowlayout.TagAdapter;
import com.tordarel.project.library.flowlayout.TagFlowLayout;

import java.util.List;

import app.ui2.BaseDelegate;

public class SearchDelegate extends BaseDelegate {

    public Spinner spinner;

    private LinearLayout spinnerLayout;

    private EditText searchEdit;

    private TagAdapter<String> tagAdapter;

    private TagFlowLayout searchTags;

    private TagFlowLayout hotTags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        super.initView();
        spinner = (Spinner) findView(R.id.asp_spinner);
        spinnerLayout = (LinearLayout) findView(R.id.ll_search_spinner);
        // An alpha of 204 out of 255 makes the dropdown background about 80% opaque.
        spinner.getPopupBackground().setAlpha(204);

        // Entries come from the Search string array, and the closed spinner and its dropdown rows
        // use separate layouts.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.Search, R.layout.toolbar_spinner_text);
        adapter.setDropDownViewResource(R.layout.toolbar_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        searchEdit = (EditText) findView(R.id.et_search);
        // LengthFilter rejects input beyond 24 characters, whether typed or pasted.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        searchTags = (TagFlowLayout) findView(R.id.tfl_search);
        hotTags = (TagFlowLayout) findView(R.id.tfl_search_hot);

        // Only below Lollipop is the dropdown shifted down by the spinner's height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spinner.setDropDownVerticalOffset(spinner.getHeight());
        }
    }

    public String getKeyword() {
        // Leading and trailing whitespace is trimmed, so an entry made only of spaces yields an
        // empty string.
        return searchEdit.getText().toString().trim();
    }

    public void setSearchTags(List<String> list) {
        tagAdapter = null;
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each tag view is inflated with attachToRoot false, leaving the flow layout to add it
        // itself.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView itemText = (TextView) inflater.inflate(R.layout.item_search_text,
                        searchTags, false);
                itemText.setText(bean);
                return itemText;
            }
        };
        searchTags.setAdapter(tagAdapter);
    }

    public void setHotTags(List<String> list) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // This reuses the tagAdapter field, so after this call the field refers to the hot-tag
        // adapter rather than the search-tag one.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView itemText = (TextView) inflater.inflate(R.layout.item_search_text,
                        hotTags, false);
                itemText.setText(bean);
                return itemText;
            }
        };
        hotTags.setAdapter(tagAdapter);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
    }

    public void setHotTagClickListener(TagFlowLayout.OnTagClickListener listener) {
        hotTags.setOnTagClickListener(listener);
    }

    public void setSearchTagClickListener(TagFlowLayout.OnTagClickListener listener) {
        searchTags.setOnTagClickListener(listener);
    }
}
