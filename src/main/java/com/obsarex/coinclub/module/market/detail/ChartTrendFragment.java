/*
 * Shows a line chart of historical quotes for one symbol and period. The arguments set by
 * newInstance are read back in config. initViews prepares the chart for the stored orientation and
 * requests quotes for symbol and type. showTrendData parses each returned list into the
 * TrendDataManage the fragment keeps for its whole lifetime, then sizes the chart to that list.
 */
package com.obsarex.coinclub.module.market.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.github.mikephil.charting.stockChart.view.BaseView;
import com.github.mikephil.charting.stockChart.view.TrendView;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.detail.TrendList;

public class ChartTrendFragment extends BaseFragment {
    /**
     * Created together with the fragment, so it exists before any response can arrive.
     */
    private TrendDataManage dataManage = new TrendDataManage();
    private String symbol;
    private String type;
    private boolean landscape;
    @BindView(R.id.chart)
    TrendView chart;

    public static ChartTrendFragment newInstance(String symbol, String type, boolean landscape) {
        ChartTrendFragment fragment = new ChartTrendFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putString("type", type);
        args.putBoolean("landscape", landscape);
        fragment.setArguments(args);
        return fragment;
    }

    private void showTrendData(TrendList data) {
        dataManage.parseTimeData(data.getQuoteList());
        // The max count follows the number of quotes returned, so each response resizes the chart
        // to match its own data.
        chart.setMaxCount(data.getQuoteList().size());
        chart.setDataToChart(dataManage);
    }

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        if (args != null) {
            symbol = args.getString("symbol");
            type = args.getString("type");
            landscape = args.getBoolean("landscape");
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_chart_trend_fragment;
    }

    @Override
    protected void initViews(View mContentView) {
        // initChart runs before the request is sent, so the chart is set up before any data
        // reaches showTrendData; landscape comes from config.
        chart.initChart(landscape);
        // Only symbol and type are sent; unlike the K-line fragment, no time window is computed
        // here.
        addDisposable(ServiceFactory.create2(MarketApi.class).getHistoricalQuotes(symbol, type).compose(RxTransformers.networkTransformer()).subscribe(this::showTrendData, this::onError));

        // Highlight callbacks are wired only when the host activity implements BaseView.HighlightValueSelectedListener.
        if (getActivity() instanceof BaseView.HighlightValueSelectedListener) {
            chart.setHighlightValueSelectedListener((BaseView.HighlightValueSelectedListener) getActivity());
        }
    }
}
