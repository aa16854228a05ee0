/*
 * Drives the feedback form. initView wires the two inputs and keeps a character counter in step
 * with the content box, and the getters hand trimmed text to the caller for submission.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

/**
 * @description 意见反馈
 */
public class FeedbackDelegate extends BaseDelegate {

    private TextView lengthView;
    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("意见反馈");
        contentEdit = findView(R.id.et_feedback_content);
        lengthView = findView(R.id.tv_feedback_length);
        contactEdit = findView(R.id.et_feedback_contact);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here count is the number of characters just inserted, not the total, but
                // afterTextChanged runs next and overwrites this label.
                lengthView.setText(count+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the full current length over 200, so typing "hello" leaves "5/200". The
                // 200 is only displayed; no length filter is set here.
                lengthView.setText(s.length()+"/200");
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    public String getContact() {
        return contactEdit.getText().toString().trim();
    }
}
