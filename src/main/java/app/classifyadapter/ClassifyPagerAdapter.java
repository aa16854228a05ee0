package app.classifyadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.adapter.GuidePagerAdapter;

import java.util.ArrayList;

/**
 * 分类右侧：每个一级分类一页，与欢迎界面的同样，沿用其适配器
 */
public class ClassifyPagerAdapter extends GuidePagerAdapter {

    public ClassifyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
