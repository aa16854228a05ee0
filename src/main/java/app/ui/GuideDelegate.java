/*
 * Shows a three-page guide. It creates three guide fragments and lists them in page order. It
 * hands them, with the activity's fragment manager, to a `GuidePagerAdapter` on a `ViewPager`,
 * then binds a `CircleIndicator` to the pager.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.adapter.GuidePagerAdapter;
import app.ui2.BaseDelegate;
import app.fragment.GuideFirstPresenter;
import app.fragment.GuideSecondPresenter;
import app.fragment.GuideThirdPresenter;

import com.tordarel.project.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class GuideDelegate extends BaseDelegate {
    private ViewPager viewPager;
    private CircleIndicator indicator;

    /**
     * Order in this list is page order; it is filled in `initView` and passed to the adapter as
     * the page source.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private GuidePagerAdapter pagerAdapter;
    private GuideFirstPresenter firstFragment;
    private GuideSecondPresenter secondFragment;
    private GuideThirdPresenter thirdFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        super.initView();

        viewPager = (ViewPager) findView(R.id.vp_guide);
        indicator = (CircleIndicator) findView(R.id.indicator);
        //添加三个页面
        firstFragment = new GuideFirstPresenter();
        secondFragment = new GuideSecondPresenter();
        thirdFragment = new GuideThirdPresenter();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);

        // Uses the activity's fragment manager, so the pages are managed at activity level.
        pagerAdapter = new GuidePagerAdapter(activity.getSupportFragmentManager(), fragments);
        //设置适配器
        viewPager.setAdapter(pagerAdapter);

        // 填充圆圈
        indicator.setViewPager(viewPager);
    }
}
