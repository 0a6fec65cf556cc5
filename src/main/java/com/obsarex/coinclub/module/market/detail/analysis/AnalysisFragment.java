/*
 * Shows how a token's 24-hour volume splits across exchanges and across market pairs, each as a
 * pie chart with a matching list, plus a one-row social info list. initViews sets up the three
 * lists and their adapters, then requests the analysis for tokenSymbol. bindAnalysisData turns
 * each volume list into percentage entries and rows, and setupPieChart styles a chart before
 * fillPieChart attaches the data. tokenId and tokenSymbol come from the arguments read in
 * config().
 */
package com.obsarex.coinclub.module.market.detail.analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.b.g;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.market.SocialInfo;
import com.obsarex.coinclub.model.market.detail.Analysis;
import com.obsarex.coinclub.model.market.detail.AnalysisData;
import com.obsarex.coinclub.model.market.detail.AnalysisExchange;
import com.obsarex.coinclub.model.market.detail.AnalysisMarketPair;

import java.util.ArrayList;
import java.util.List;

public class AnalysisFragment extends BaseFragment {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;

    @BindView(R.id.pieChart1)
    PieChart pieChart1;
    @BindView(R.id.pieChart2)
    PieChart pieChart2;
    private AnalysisAdapter exchangeAdapter;
    private AnalysisAdapter pairAdapter;
    private SocialAdapter socialAdapter;
    private String tokenId, tokenSymbol;

    /**
     * Eight slice colours. Exchange rows use 0..4 with "other" in 5, and pair rows use 0..6 with
     * "other" in 7.
     */
    public static final int[] pieColors = {
            -8162837, -12500786,
            -1476527, -8139545,
            -16531321, -11776,
            -13624489, -41121,
    };

    /**
     * Wraps the entries in one unlabeled data set using the shared pieColors, sets it on the chart
     * in place of any earlier data, then redraws.
     */
    private void fillPieChart(PieChart chart, ArrayList<PieEntry> xValues) {
        PieDataSet dataSet = new PieDataSet(xValues, "");
        dataSet.d(0f);
        dataSet.e(5f);
        dataSet.a(pieColors);
        dataSet.f(80f);
        dataSet.g(0.3f);
        dataSet.h(0.4f);
        dataSet.a(Color.YELLOW);
        dataSet.a(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        pieData.a(new g());
        pieData.a(false);
        pieData.a(11f);
        pieData.b(Color.DKGRAY);
        chart.setData(pieData);
        chart.a((d[]) null);
        // undo all highlights
        chart.invalidate();
    }

    /**
     * Each section sums every entry's 24-hour volume, gives each of the first few entries its
     * share as a percentage of that sum, and puts the rest into "other" as 100 minus the shares
     * already used. Example with six exchanges at 40, 20, 10, 10, 10 and 10: total is 100, the
     * first five get 40, 20, 10, 10 and 10, and "other" gets 100 - 90 = 10. A null response, or a
     * section whose list is null or empty, leaves that chart and list unchanged.
     */
    private void bindAnalysisData(AnalysisData analysisData) {
        if (analysisData != null) {
            if (analysisData.getExchangeList() != null && analysisData.getExchangeList().size() > 0) {
                double total = 0;
                for (int index = 0; index < analysisData.getExchangeList().size(); index++) {
                    total += analysisData.getExchangeList().get(index).getVolume24h();
                }
                ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
                List<Analysis> items = new ArrayList<>();
                // Each list starts with a header row in its own colour, whose value is the ratio
                // label rather than a number.
                items.add(new Analysis(-5721906, getString(R.string.analysis_exchange), getString(R.string.analysis_ratio), true));
                // Skipped unless the total is positive, which keeps the division below away from
                // zero; the exchange chart and list then stay as they were.
                if (total > 0) {
                    double surplus = 100;
                    // At most five named slices; an "other" slice is added only when the list has
                    // more than five.
                    int wantSize = analysisData.getExchangeList().size() > 5 ? 5 : analysisData.getExchangeList().size();
                    for (int index = 0; index < wantSize; index++) {
                        AnalysisExchange exchange = analysisData.getExchangeList().get(index);
                        // This exchange's percent of the total; the trimmed string feeds both the
                        // slice and the row and must parse as a float, while surplus subtracts the
                        // untrimmed value.
                        double date = (exchange.getVolume24h() * 100 / total);
                        String va = FormatUtils.trimZeros(date);
                        yVals.add(new PieEntry(Float.valueOf(va), exchange.getSlug()));
                        items.add(new Analysis(pieColors[index], exchange.getSlug(), va));
                        surplus -= date;
                    }
                    if (analysisData.getExchangeList().size() > 5) {
                        String va = FormatUtils.trimZeros(surplus);
                        yVals.add(new PieEntry(Float.valueOf(va), "other"));
                        items.add(new Analysis(pieColors[5], "other", va));
                    }
                    setupPieChart(pieChart1, yVals, "1", false);
                    exchangeAdapter.refresh(items);
                }
            }

            // Same scheme with up to seven named pairs, but here the chart and list are refreshed
            // even when the total is zero, giving a chart with no slices and a list with only the
            // header.
            if (analysisData.getMarketPairList() != null && analysisData.getMarketPairList().size() > 0) {
                double total = 0;
                for (int index = 0; index < analysisData.getMarketPairList().size(); index++) {
                    total += analysisData.getMarketPairList().get(index).getVolume24h();
                }
                ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
                List<Analysis> items = new ArrayList<>();
                items.add(new Analysis(-5721906, getString(R.string.analysis_pair), getString(R.string.analysis_ratio), true));
                if (total > 0) {
                    double surplus = 100;
                    int wantSize = analysisData.getMarketPairList().size() > 7 ? 7 : analysisData.getMarketPairList().size();
                    for (int index = 0; index < wantSize; index++) {
                        AnalysisMarketPair exchange = analysisData.getMarketPairList().get(index);
                        double date = (exchange.getVolume24h() * 100 / total);
                        String va = FormatUtils.trimZeros(date);
                        yVals.add(new PieEntry(Float.valueOf(va), exchange.getMarketPair()));
                        items.add(new Analysis(pieColors[index], exchange.getMarketPair(), va));
                        surplus -= date;
                    }
                    if (analysisData.getMarketPairList().size() > 7) {
                        String va = FormatUtils.trimZeros(surplus);
                        yVals.add(new PieEntry(Float.valueOf(va), "other"));
                        items.add(new Analysis(pieColors[7], "other", va));
                    }
                }
                setupPieChart(pieChart2, yVals, "2", false);
                pairAdapter.refresh(items);
            }

            // The token info is wrapped in a one-item list, so the social list shows a single row.
            if (analysisData.getTokenInfo() != null) {
                List<SocialInfo> items = new ArrayList<>();
                items.add(analysisData.getTokenInfo());
                socialAdapter.refresh(items);
            }

        }
    }

    /**
     * Percent values are turned on, so each slice is drawn as a share of the entries' sum.
     * Rotation and tap highlighting are off, the first slice starts at 90 degrees, and entry
     * labels are hidden, so names appear only in the matching list.
     */
    public void setupPieChart(PieChart pieChart, ArrayList<PieEntry> yVals, String centerText, boolean showLegend) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().e(true);
        pieChart.setExtraOffsets(0, 0, 0, 0);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // Stored but not shown, since setDrawCenterText(false) below turns drawing it off.
        pieChart.setCenterText(centerText);


        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.setCenterTextSize(22f);
        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(90);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(40);
        pieChart.setTransparentCircleRadius(40f);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setDrawEntryLabels(false);
        Legend l = pieChart.getLegend();
        // With showLegend true the legend sits centred at the top in one horizontal, left-to-right
        // row.
        if (!showLegend) {
            l.e(false);
        } else {
            l.e(true);
            l.a(Legend.LegendHorizontalAlignment.CENTER);
            l.a(Legend.LegendVerticalAlignment.TOP);
            l.a(Legend.LegendOrientation.HORIZONTAL);

            l.a(false);
            l.a(Legend.LegendDirection.LEFT_TO_RIGHT);
        }

        fillPieChart(pieChart, yVals);
        pieChart.a(1000, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Without arguments, tokenId and tokenSymbol stay null and the analysis request goes out with
     * a null symbol.
     */
    @Override
    protected void config() {
        super.config();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tokenId = bundle.getString("token_id");
            tokenSymbol = bundle.getString("token_symbol");
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_detail_analysis_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Each RecyclerView gets its own LayoutManager, because one cannot be attached to two
        // lists at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        exchangeAdapter = new AnalysisAdapter(getActivity());
        recyclerView1.setAdapter(exchangeAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        pairAdapter = new AnalysisAdapter(getActivity());
        recyclerView2.setAdapter(pairAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerView3.setLayoutManager(layoutManager3);
        socialAdapter = new SocialAdapter(getActivity());
        recyclerView3.setAdapter(socialAdapter);

        // The request is made here, after all three adapters exist, because bindAnalysisData
        // refreshes them directly.
        addDisposable(ServiceFactory.create2(MarketApi.class)
                .getCryptoAnalysis(tokenSymbol)
                .compose(RxTransformers.networkTransformer())
                .subscribe(analysisData -> {
                    bindAnalysisData(analysisData);
                }, this::onError));
    }
}
