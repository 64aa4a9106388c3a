/*
 * Runs at launch. On first use it shows three swipeable guide images; otherwise it hands off to
 * AdvertActivity and closes. Each guide page has a start button tagged with its position, and only
 * the button on the last page records that the guide was seen and moves on to LoginActivity. Back
 * steps to the previous page until the first page, where it leaves normally.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.util.SPUtil;

/**
 * APP启动页：广告页和引导页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewpager)
    ViewPager mPager;

    private List<Integer> guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideTitleBar();
        initStatusBar();
        if (SPUtil.isFirstLogin()) {
            showGuidePages();
        } else {
            //显示广告页
            startActivity(new Intent(this, AdvertActivity.class));
            finish();
        }
    }

    public void showGuidePages() {
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.guide_1);
        guideImages.add(R.mipmap.guide_2);
        guideImages.add(R.mipmap.guide_3);

        // Pages are built on demand from guideImages. isViewFromObject works because
        // instantiateItem returns the inflated view itself as the page key.
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // 返回页面数
            @Override
            public int getCount() {
                return guideImages.size();
            }

            // 移除不必要的View对象
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // 创建View对象
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is inflated with no parent and added to the container by hand, which is
                // why destroyItem removes it again.
                View inflate = LayoutInflater.from(SplashActivity.this.getBaseContext()).
                        inflate(R.layout.activity_guide, null);
                ImageView guideImg = (ImageView) inflate.findViewById(R.id.guide_img);
                TextView start = (TextView) inflate.findViewById(R.id.guide_start_tv);
                guideImg.setImageResource(guideImages.get(position));
                start.setOnClickListener(SplashActivity.this);
                // The tag records the page position, so the shared onClick can tell which page's
                // button was tapped.
                start.setTag(position);
                container.addView(inflate);
                return inflate;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // With three images, only tag 2 equals size() - 1, so the buttons on pages 0 and 1 do
        // nothing. The flag is saved before leaving, so the guide is skipped on the next launch.
        int tag = (int) v.getTag();
        if (guideImages.size() - 1 == tag) {
            //引导页只展示一遍
            SPUtil.setFirstLogin(false);
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }
}
