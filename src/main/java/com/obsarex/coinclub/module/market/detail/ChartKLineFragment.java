/*
 * Shows a candlestick chart for one symbol and one period. newInstance stores symbol, period and
 * orientation in the arguments, and config reads them back into fields. initViews builds the
 * chart, computes a time window ending now and requests K-line data for it. Each successful
 * response goes through showKLineData, which parses it into the fragment's KLineDataManage and
 * hands that manager to the chart.
 */
package com.obsarex.coinclub.module.market.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.view.BaseView;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.detail.KLineList;

public class ChartKLineFragment extends BaseFragment {
    private KLineDataManage dataManage;
    private int defaultMode = 1;
    private String symbol;
    private String type;
    private boolean landscape;
    @BindView(R.id.combinedchart)
    KLineView combinedchart;

    /**
     * The period string should be one of the values initViews switches on ("1h", "4h", "1d",
     * "7d"); any other value leaves the start of the requested window at zero.
     */
    public static ChartKLineFragment newInstance(String symbol, String type, boolean landscape) {
        ChartKLineFragment fragment = new ChartKLineFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putString("type", type);
        args.putBoolean("landscape", landscape);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on each successful response; dataManage is already set by then because initViews
     * creates it before subscribing to the request.
     */
    private void showKLineData(KLineList list) {
        dataManage.parseKlineData(list.getOhlcv(), landscape);
        combinedchart.setDataToChart(dataManage);
    }

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        // Without arguments, symbol and type stay null and landscape stays false.
        if (args != null) {
            symbol = args.getString("symbol");
            type = args.getString("type");
            landscape = args.getBoolean("landscape");
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_chart_kline_fragment;
    }

    @Override
    protected void initViews(View mContentView) {
        // Created before the request below is subscribed, so the success callback always has a
        // manager to parse into.
        dataManage = new KLineDataManage(getActivity());
        combinedchart.initChart(landscape);
        long toMills = System.currentTimeMillis();
        // the requested range starts one period of the chosen type before now
        long fromMills = 0;
        // Relies on config having set type, because switching on a null String throws
        // NullPointerException; an unlisted value leaves fromMills at 0, the epoch.
        switch (type) {
            case "1h":
                fromMills = toMills - 60 * 60 * 1000;
                break;
            case "4h":
                // For "4h" this is 4 * 3,600,000 = 14,400,000 ms before now.
                fromMills = toMills - 4 * 60 * 60 * 1000;
                break;
            case "1d":
                fromMills = toMills - 24 * 60 * 60 * 1000;
                break;
            case "7d":
                // 7 * 86,400,000 = 604,800,000 still fits in an int, so the int product does not
                // overflow before it is subtracted from the long.
                fromMills = toMills - 7 * 24 * 60 * 60 * 1000;
                break;
        }
        // Sends symbol, type and the millisecond window; success feeds showKLineData, failure goes
        // to onError, and the subscription is handed to addDisposable.
        addDisposable(ServiceFactory.create2(MarketApi.class).getKLineData(symbol, type, fromMills, toMills).compose(RxTransformers.networkTransformer()).subscribe(this::showKLineData, this::onError));
        // Highlight callbacks reach the host only when the activity implements BaseView.HighlightValueSelectedListener.
        // MarketDetailActivity does.
        if (getActivity() instanceof BaseView.HighlightValueSelectedListener) {
            combinedchart.setHighlightValueSelectedListener((BaseView.HighlightValueSelectedListener) getActivity());
        }
    }
}
