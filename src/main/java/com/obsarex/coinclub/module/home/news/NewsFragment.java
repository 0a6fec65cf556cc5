/*
 * Shows a paged list of news. ListFragment asks for each page through requestForPage, which calls
 * the news service with the device id and page number and runs the response through the shared
 * network transformer. It then hands the loaded list to requestSuccess, or any error to
 * onListError, and registers the subscription with addDisposable. Tapping a row opens that item's
 * news URL in BrowserActivity.
 */
package com.obsarex.coinclub.module.home.news;

import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.NewsApi;
import com.obsarex.coinclub.model.home.news.News;
import com.obsarex.coinclub.model.home.news.NewsList;
import com.obsarex.common.list.ListFragment;
import com.obsarex.common.web.BrowserActivity;

public class NewsFragment extends ListFragment {

    private void onNewsLoaded(NewsList newsList) {
        requestSuccess(newsList.getList());
    }

    public void openNews(View view, int position, News news) {
        // Skipped when the fragment is detached and has no activity to start the browser from.
        if (getActivity() != null) {
            BrowserActivity.start(getActivity(), news.getNewsUrl(), null);
        }
    }

    @Override
    protected void requestForPage(int page) {
        addDisposable(ServiceFactory.create(NewsApi.class).getNewsList(
                MyApplication.initDeviceId(),
                page)
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        this::onNewsLoaded,
                        this::onListError
                ));
    }

    @Override
    protected BaseRecyclerAdapter<News> bindAdapter() {
        return new NewsAdapter(getActivity());
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        openNews(view, position, (News) item);
    }

}
