/*
 * Hosts one post-list fragment under a toolbar titled with the bookmark string. The fragment
 * reuses CommonPostFragment's paging and rows and only supplies where each page comes from: the
 * current user's collection, fetched by device id, user id and page number.
 */
package com.obsarex.coinclub.module.my.bookmark;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;

/**
 * The posts the user has bookmarked, with the same row actions as every other post list.
 */
public class BookmarkActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookmarkActivity.class));
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.bookmark);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_fragment_container_with_toolbar;
    }

    @Override
    protected void onCreate() {
        // The fragment goes into the fragment_container view of the toolbar layout chosen in
        // contentLayoutId.
        Fragment fragment = new BookmarkFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    public static class BookmarkFragment extends CommonPostFragment {
        @Override
        protected void requestForPage(int pageNum) {
            // A successful response hands only its posts to requestSuccess, and any error goes to
            // onListError.
            addDisposable(ServiceFactory.create(UserApi.class)
                    .getMyCollection(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), pageNum)
                    .compose(RxTransformers.<PostList>networkTransformer())
                    .subscribe(list -> requestSuccess(list.getPosts()), this::onListError));
        }
    }
}
