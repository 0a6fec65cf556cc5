/*
 * Shows the popular post feed with a looping, auto-scrolling banner carousel as its only list
 * header and native ads placed through a wrapping adapter. initViews builds the banner header, the
 * ViewPager and its page-change listener. requestForPage fetches banners on page 1 and recommended
 * posts on every page, passing them to handleBannerList and the superclass's requestSuccess.
 * handleBannerList fills the pager adapter, moves the pager to banner 0, builds one indicator dot
 * per banner and sizes the header. A Handler advances the pager one page every 3000 ms while the
 * fragment is marked visible, and its messages are cleared when the fragment is hidden or
 * destroyed.
 */
package com.obsarex.coinclub.module.home.post;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdsManager;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.ads.NativeAdAdapter;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.system.Banner;
import com.obsarex.coinclub.model.system.BannerList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PopularFragment extends CommonPostFragment {

    private View bannerView;
    private ViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    private LinearLayout dotLayout;
    /**
     * One indicator per banner, rebuilt by addDots; it stays null until the first non-empty banner
     * list arrives, which onPageSelected checks before touching it.
     */
    private ImageView[] dots;

    private List<Banner> banners;

    /**
     * When its page image is tapped, opens the banner's action, URL and title through
     * DeepLinkRouter.
     */
    private class BannerClickListener implements View.OnClickListener {
        private Banner banner;
        private int position;

        BannerClickListener(Banner banner, int position) {
            this.banner = banner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            DeepLinkRouter.route(getActivity(), banner.getAction(), banner.getUrl(), banner.getTitle());
        }
    }

    @Override
    public void onPostClick(View view, int position, Post post) {
        super.onPostClick(view, position, post);
        // Logs the popular-feed analytics event after the superclass has done the shared click
        // handling.
        MobclickAgent.onEvent(getActivity(), "content_popular_detail");

    }

    /**
     * Pages banners in a loop: the page count is huge and each page index is mapped onto the
     * banner list by modulo, so page 5 with 3 banners shows banner 2.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private List<Banner> banners;

        private BannerPagerAdapter() {
            this.banners = new ArrayList<>();
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list reach the
         * pager only through another setBanners call.
         */
        public void setBanners(List<Banner> banners) {
            this.banners.clear();
            this.banners.addAll(banners);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no banners the pager has no pages. Otherwise the count is Integer.MAX_VALUE, so
            // swiping practically never reaches an end.
            if (banners.size() == 0)
                return 0;
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then attached to the container by hand; destroyItem
            // removes that same view.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner_item2, null);
            ImageView imageView = v.findViewById(R.id.picture);
            if (banners.size() > 0) {
                // Maps the virtual page index to a real banner; the size check above keeps this
                // modulo from dividing by zero.
                position = position % banners.size();
                ImageLoader.loadRounded(imageView.getContext(), imageView, banners.get(position).getImage(), 6);
                imageView.setOnClickListener(new BannerClickListener(banners.get(position), position));
            }

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void config() {
        super.config();
        // A header count of 1 matches the single banner header that initViews adds to the list.
        adapterDeferred = false;
        errorResId = 0;
        headerViewsSize = 1;
    }

    @Override
    protected void requestForPage(int pageNum) {

        // Banners are fetched again only when page 1 is requested; later pages fetch posts alone.
        // A banner failure goes to onError, not onListError.
        if (pageNum == 1) {
            //Start the request for banners.
            addDisposable(ServiceFactory.create2(SystemApi.class)
                    .getBannerList(1)
                    .compose(RxTransformers.<BannerList>networkTransformer())
                    .subscribe((final BannerList bannerList) -> {
                        handleBannerList(bannerList);
                    }, v -> onError(v)));
        }

        // Asks for recommended posts of type 1 for this device and user. Results go to
        // requestSuccess and failures to onListError.
        addDisposable(ServiceFactory.create2(PostApi.class)
                .getRecommendPosts(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), 1, pageNum)
                .compose(RxTransformers.<PostList>networkTransformer())
                .subscribe((final PostList postList) -> {
                    handlePostList(postList);
                }, v -> onListError(v)));
    }


    @SuppressLint("HandlerLeak")
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Steps one page forward and posts itself again, so a single message keeps a 3000 ms
            // cycle running until removeCallbacksAndMessages clears it.
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (null == autoScrollHandler) {
            return;
        }

        // Scrolling runs only while the fragment is marked visible. Hiding the fragment drops
        // every pending step.
        if (isVisibleToUser) {
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    private void handlePostList(PostList postList) {
        requestSuccess(postList.getPosts());
    }

    private void handleBannerList(BannerList bannerList) {
        // Returns early if initViews has not yet created the adapter.
        if (null == bannerAdapter)
            return;

        banners = bannerList.getBanners();

        if (null != banners && banners.size() > 0) {
            bannerAdapter.setBanners(banners);
            // Jumps to a multiple of the banner count near the middle of the range, so the shown
            // page maps to banner 0 and matches the selected dot 0. With 4 banners, 1073741823 % 4
            // = 3, which gives page 1073741820, and 1073741820 % 4 = 0.
            bannerPager.setCurrentItem(1073741823 - 1073741823 % banners.size());
            addDots(banners);
            // The header height keeps a 534:1119 ratio to the screen width. A 1080 px wide screen
            // gives 1080 * 534 / 1119 ≈ 515.4, truncated to 515 px.
            bannerView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() * 1.0f * 534 / 1119);
        } else {
            // An empty or missing list shrinks the header to 1 px instead of removing it, so the
            // list keeps its one header.
            bannerView.getLayoutParams().height = 1;
        }
    }

    private void addDots(List<Banner> banners) {
        // Removes the old dots, so a reload with fewer banners leaves no extra dots behind.
        dotLayout.removeAllViews();

        // Each dot is 4 dp square with 2 dp side margins, and all dots share one LayoutParams
        // object.
        int dotWidth = (int) ScreenUtil.dpToPx(4);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotWidth, dotWidth);
        int margin = (int) ScreenUtil.dpToPx(2);
        dotParams.setMargins(margin, 0, margin, 0);

        this.dots = new ImageView[banners.size()];

        for (int i = 0; i < banners.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setLayoutParams(dotParams);
            dot.setImageResource(R.drawable.common_dot_selector);

            // Dot 0 starts selected, matching the banner-0 page that handleBannerList selects.
            if (i == 0) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }

            this.dots[i] = dot;
            dotLayout.addView(dot);
        }

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner2, null);
        swipeRecyclerView.addHeaderView(bannerView);

        bannerPager = bannerView.findViewById(R.id.viewpager);

        bannerAdapter = new BannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        // start in the middle so the banner can be scrolled both ways
        bannerPager.setCurrentItem(1073741823);
        // With children not clipped and up to 5 offscreen pages kept, the neighbouring banner
        // pages stay alive beside the current one.
        bannerPager.setClipChildren(false);
        bannerPager.setOffscreenPageLimit(5);

        new me.crosswall.lib.coverflow.a_2.a_3()
                .a(bannerPager)
                .a(0.1f)
                .b(ScreenUtil.dpToPx(-20f))
                .c(0f)
                .a();

        dotLayout = bannerView.findViewById(R.id.dot_Layout);

        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (null == dots)
                    return;

                for (int i = 0; i < dots.length; i++) {
                    // Selects only the dot whose index equals the page index modulo the dot count.
                    // With 3 dots, page 1073741824 selects dot 1.
                    if (position % dots.length == i) {
                        dots[i].setSelected(true);
                    } else {
                        dots[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position, Object viewData) {
        // Every list item is cast to Post before being handled as a post click.
        onPostClick(view, position, (Post)  viewData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears pending scroll messages first, so no page step runs after the fragment is
        // destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCustomBind() {

        if (getActivity() == null) {
            return;
        }
        // Requests up to 5 native ads for this feed's placement id.
        NativeAdsManager mNativeAdScrollView = new NativeAdsManager(getActivity(), "YOUR_PLACEMENT_ID_POPULAR", 5);

        mNativeAdScrollView.loadAds();
        mNativeAdScrollView.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Logger.debug("native ad load");
            }

            @Override
            public void onAdError(com.facebook.ads.AdError inAdError) {
                Logger.debug("native ad error =" + inAdError.getErrorMessage());

            }
        });

        // Wraps the existing post adapter in NativeAdAdapter together with the ads manager and
        // installs the wrapper on the list, so the list now renders through it.
        NativeAdAdapter ad = new NativeAdAdapter(getActivity(), mNativeAdScrollView, adapter);
        swipeRecyclerView.setAdapter(ad);
    }
}
