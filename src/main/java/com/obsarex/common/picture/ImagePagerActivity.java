/*
 * Shows images full screen in a swipeable pager. start packs a URL list, a start index and an
 * optional overlay size into an Intent, and onCreate reads them back and feeds them to a ViewPager
 * adapter. Each page inflates a zoomable PhotoView and loads its URL with Glide while a centered
 * spinner shows. Tapping the photo closes the screen. A row of dot views mirrors the URL list, and
 * the page-change listener keeps only the dot for the current page selected.
 */
package com.obsarex.common.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity {

    private static final String IMAGE_URLS = "image_urls";
    private static final String POSITION = "position";
    private static final String IMAGE_SIZE = "image_size";

    /**
     * Serializable so it can travel as an Intent extra; the values go straight into
     * FrameLayout.LayoutParams, so they are read as pixels.
     */
    public static class ImageSize implements Serializable {
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Filled from the Intent by loadIntentExtras in onCreate, before the adapter and the dots use
     * them.
     */
    private int position;
    private ArrayList<String> imageUrls;
    private ImageSize imageSize;

    /**
     * One view per URL in URL order, so an index in this list equals a page index.
     */
    private List<View> guideDots = new ArrayList<>();

    /**
     * Missing extras give position 0 and null for the list and the size; the adapter ignores a
     * null list and keeps its empty default, so a missing list yields zero pages.
     */
    private void loadIntentExtras() {
        position = getIntent().getIntExtra(POSITION, 0);
        imageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS);
        imageSize= (ImageSize) getIntent().getSerializableExtra(IMAGE_SIZE);
    }

    /**
     * A null list becomes an empty one, and the URLs are copied into an ArrayList because
     * putStringArrayListExtra takes that type. imageSize may be null, which later means no overlay
     * view is added.
     */
    public static void start(Context context, List<String> imageUrls, int position, ImagePagerActivity.ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        imageUrls=imageUrls==null?new ArrayList<>():imageUrls;
        intent.putStringArrayListExtra(IMAGE_URLS, new ArrayList<>(imageUrls));
        intent.putExtra(POSITION, position);
        intent.putExtra(IMAGE_SIZE,imageSize);
        context.startActivity(intent);
    }

    /**
     * Nothing is added for a null or empty list. Each dot is a 6 dp square with a selector
     * background and a 10 px left margin, since setMargins takes pixels; the dot at the start
     * index begins selected.
     */
    private void addGuideDots(LinearLayout linearLayout,int position,ArrayList<String> imageUrls){
        if(imageUrls!=null&&imageUrls.size()>0){
            // Clearing first keeps guideDots matched to the set of views added in this call.
            guideDots.clear();
            for(int i=0;i<imageUrls.size();i++){
                View view=new View(this);
                view.setBackgroundResource(R.drawable.common_dot_selector);
                view.setSelected(i==position);
                int size= (int) ScreenUtil.dpToPx(6);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(size,size);
                layoutParams.setMargins(10,0,0,0);
                linearLayout.addView(view,layoutParams);
                guideDots.add(view);
            }
        }
    }

    @Override
    protected void config() {
        super.config();
        // Set after super.config(), so any value the base method assigns to isFullScreen is
        // overridden.
        isFullScreen=true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_image_pager_activity;
    }

    /**
     * Any exception thrown while dispatching a touch is printed and swallowed, and the event is
     * then reported as not handled by returning false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate() {
        ViewPager pager=findViewById(R.id.pager);
        LinearLayout guideGroup= findViewById(R.id.guideGroup);
        // Must run before the adapter is built, because it supplies the URLs and the size.
        loadIntentExtras();
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        adapter.setUrls(imageUrls);
        adapter.setImageSize(imageSize);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Selects only the dot whose index equals the new page, e.g. moving to page 2 of 4
            // leaves dots 0, 1 and 3 unselected.
            @Override
            public void onPageSelected(int i) {
                for (int dotIndex=0;dotIndex<guideDots.size();dotIndex++){
                    View v=guideDots.get(dotIndex);
                    v.setSelected(dotIndex==i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The dots are created after this call with the start index already selected, so the first
        // selection does not depend on onPageSelected firing here.
        pager.setCurrentItem(position);
        addGuideDots(guideGroup,position,imageUrls);

    }

    @Override
    protected void onDestroy() {
        // Drops the references to the dot views as the screen is destroyed.
        guideDots.clear();
        super.onDestroy();
    }

    /**
     * The pager builds pages on demand through instantiateItem and removes them through
     * destroyItem; the page view itself is the key object handed back to the pager.
     */
    private static class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> urls = new ArrayList<>();
        private LayoutInflater inflater;
        private ImageSize imageSize;
        /**
         * Reassigned on every instantiateItem call, so it holds only the overlay of the most
         * recently created page.
         */
        private ImageView overlayView = null;

        ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        /**
         * A null list is ignored, so urls keeps its empty default and getCount returns 0; a
         * non-null list is kept by reference.
         */
        public void setUrls(List<String> urls) {
            if(urls!=null) {
                this.urls = urls;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The item layout's root must be a FrameLayout, because the overlay and the progress
            // bar are added to it through a cast.
            View root = inflater.inflate(R.layout.common_image_pager_item, view, false);
            if (root != null) {
                // The image view is cast to PhotoView; its tap handler finishes the activity,
                // which needs the adapter's context to be an Activity.
                ImageView imageView = root.findViewById(com.zhihu.matisse.R.id.image);
                ((PhotoView) imageView).setOnPhotoTapListener((view1, v, v1) -> ((Activity) context).finish());
                // With an ImageSize, a centered, center-cropped ImageView of exactly that width
                // and height is layered over the photo.
                if (imageSize != null) {
                    overlayView = new ImageView(context);
                    FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    frameLp.gravity = Gravity.CENTER;
                    overlayView.setLayoutParams(frameLp);
                    overlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout) root).addView(overlayView);
                }

                // ① 创建一个 ProgressBar 作为占位动画
                ProgressBar progressBar = new ProgressBar(context);
                // The spinner uses common_circle_progress as its animation and is added after the
                // photo and overlay, so it is drawn above them.
                progressBar.setIndeterminateDrawable(
                        context.getResources().getDrawable(R.drawable.common_circle_progress)
                );
                FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                pbParams.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(pbParams);
                ((FrameLayout) root).addView(progressBar);

                // 加载图片
                String surl = urls.get(position);
                // Glide caches both the source and the resized result on disk, shows a thumbnail
                // at 10% of full size first and falls back to pic_error on failure. The callbacks
                // show the spinner when loading starts and hide it once an image is ready or
                // loading fails.
                Glide.with(context)
                        .load(surl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .error(R.drawable.pic_error)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadStarted(Drawable drawable) {
                                super.onLoadStarted(drawable);
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        });
                // The root is added at child index 0 and also returned, which is the object
                // isViewFromObject later compares against.
                view.addView(root, 0);
            }
            return root;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view.equals(object);
        }

        /**
         * No adapter state is kept: saveState returns null and restoreState ignores its arguments.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

}
