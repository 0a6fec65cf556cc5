/*
 * Shows a candlestick chart for one symbol and interval type. newInstance stores the symbol, type
 * and landscape flag as arguments, and config reads them back. initViews creates the data manager,
 * sets up the chart and calls request. request loads k-lines from PredictionApi, and
 * applyKLineData parses them into the manager and draws them on the chart.
 */
package com.obsarex.coinclub.module.prediction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.stockChart.data.KLine;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.view.BaseView;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PredictionApi;

import java.util.List;

public class PredictionKLineFragment extends BaseFragment {

    @BindView(R.id.combinedchart) KLineView combinedchart;

    private String symbol;
    private String type;
    private boolean landscape;
    private KLineDataManage dataManager;
    private int mode = 1;

    /**
     * The three values go into the arguments Bundle under the keys "symbol", "type" and
     * "landscape". Android keeps fragment arguments across recreation, and config reads these same
     * keys.
     */
    public static PredictionKLineFragment newInstance(String symbol, String type, boolean landscape) {
        PredictionKLineFragment fragment = new PredictionKLineFragment();

        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putString("type", type);
        args.putBoolean("landscape", landscape);
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected void config() {
        super.config();
        Bundle bundle = this.getArguments();
        // getArguments returns null when the fragment was built without newInstance. In that case
        // symbol and type stay null and landscape stays false.
        if (bundle != null) {
            symbol = bundle.getString("symbol");
            type = bundle.getString("type");
            landscape = bundle.getBoolean("landscape");
        }
    }

    @Override protected int contentLayoutId() {
        return R.layout.market_chart_kline_fragment;
    }

    /**
     * Replaces the symbol and fetches again. The response passes through applyKLineData, which
     * uses the dataManager and chart that initViews sets up.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
        request();
    }

    @Override protected void initViews(View convertView) {
        dataManager = new KLineDataManage(getActivity());
        combinedchart.initChart(landscape);
        combinedchart.setWeight(245, 70);

        request();
        // Highlight callbacks go to the host activity only when it implements the listener
        // interface. Otherwise the chart gets no listener.
        if (getActivity() instanceof BaseView.HighlightValueSelectedListener) {
            combinedchart.setHighlightValueSelectedListener((BaseView.HighlightValueSelectedListener) getActivity());
        }
    }

    @Override public void request() {
        // The subscription is handed to addDisposable. Loaded data goes to applyKLineData and
        // failures go to onError.
        addDisposable(ServiceFactory.create(PredictionApi.class)
            .getKlines(symbol, type)
            .compose(RxTransformers.networkTransformer())
            .subscribe(this::applyKLineData, this::onError));
    }

    /**
     * The landscape flag is passed to the parser as well as to initChart, so parsing matches the
     * chart's orientation.
     */
    private void applyKLineData(List<KLine> data) {
        dataManager.parseKlineData(data, landscape);
        combinedchart.setDataToChart(dataManager);
    }
}
