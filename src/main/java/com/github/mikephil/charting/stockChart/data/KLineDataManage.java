package com.github.mikephil.charting.stockChart.data;

import android.content.Context;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's k-line series into candle and volume entries, one per candle, at x = its
 * index. A volume bar carries close - open, so TrendBarRenderer colours it by the candle's direction.
 */
public class KLineDataManage {
    private static final int COLOR_INCREASING = 0xFFE97851;
    private static final int COLOR_DECREASING = 0xFF03C087;

    private final Context mContext;
    private final ArrayList<KLineDataModel> kDatas = new ArrayList<>();
    private final ArrayList<CandleEntry> candleEntries = new ArrayList<>();
    private final ArrayList<BarEntry> volumeEntries = new ArrayList<>();

    public KLineDataManage(Context context) {
        mContext = context;
    }

    public ArrayList<KLineDataModel> getKLineDatas() {
        return kDatas;
    }

    /**
     * A null list keeps the previous data. The first candle's previous close is its own open.
     * Both orientations hold the whole series.
     */
    public void parseKlineData(List<KLine> data, boolean landscape) {
        if (data == null) {
            return;
        }
        kDatas.clear();
        candleEntries.clear();
        volumeEntries.clear();
        double preClose = data.isEmpty() ? 0 : data.get(0).getOpen();
        for (int i = 0; i < data.size(); i++) {
            KLine kLine = data.get(i);
            KLineDataModel model = new KLineDataModel();
            model.setDateMills(kLine.getTimestamp());
            model.setOpen(kLine.getOpen());
            model.setHigh(kLine.getHigh());
            model.setLow(kLine.getLow());
            model.setClose(kLine.getClose());
            model.setPreClose(preClose);
            model.setVolume(kLine.getVolume());
            preClose = kLine.getClose();
            kDatas.add(model);
            candleEntries.add(new CandleEntry(i, (float) model.getHigh(), (float) model.getLow(),
                    (float) model.getOpen(), (float) model.getClose()));
            volumeEntries.add(new BarEntry(i, (float) model.getVolume(), (float) (model.getClose() - model.getOpen())));
        }
    }

    public CandleDataSet getCandleDataSet() {
        CandleDataSet set = new CandleDataSet(candleEntries, "KLine");
        set.a(COLOR_INCREASING, COLOR_DECREASING);
        return set;
    }

    public BarDataSet getVolumeDataSet() {
        BarDataSet set = new BarDataSet(volumeEntries, "Volume");
        set.setIncreasingColor(COLOR_INCREASING);
        set.setDecreasingColor(COLOR_DECREASING);
        return set;
    }
}
