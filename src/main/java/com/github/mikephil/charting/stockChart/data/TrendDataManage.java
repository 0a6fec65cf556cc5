/*
 * Turns a list of Trend records into TrendDataModel chart points, each holding its price change
 * and change ratio against a base price, while tracking a symmetric price range around that base
 * and the largest volume. parseTimeData fills this shared state; getMax, getMin and getPercentMax
 * read the range it leaves, and getXLabels picks labelled time positions from the parsed list, so
 * parsing must come first.
 */
package com.github.mikephil.charting.stockChart.data;

import android.util.SparseArray;

import com.github.mikephil.charting.stockChart.model.TrendDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrendDataManage {

    private ArrayList<TrendDataModel> realTrendData = new ArrayList<>();
    /**
     * Set from the first record only while it is zero, so a nonzero base survives later calls to
     * parseTimeData.
     */
    private double baseValue = 0;
    private double permaxmin = 0;
    private double mAllVolume = 0;

    private double perPerMaxmin = 0;
    private double perVolMaxTimeLine = 0;
    private double volMaxTimeLine;

    public ArrayList<TrendDataModel> getDatas() {
        return realTrendData;
    }

    public float getMax() {
        return  (float) (baseValue + permaxmin);
    }

    public float getMin() {
        return (float) (baseValue - permaxmin);
    }

    public float getPercentMax() {
        return (float) (permaxmin / baseValue);
    }

    public float getPercentMin() {
        return -getPercentMax();
    }

    public float getVolMaxTime() {
        return (float) volMaxTimeLine;
    }

    public SparseArray<String> getXLabels(boolean fullDay) {
        SparseArray<String> tmp = new SparseArray<>();
        int count = 5;
        if (fullDay) {
            count = 7;
        }
        TrendDataModel timeData;
        // Step between label positions: with 240 points and count 5 it is 60, giving positions 0,
        // 60, 120, 180 and 240, the last clamped to 239.
        int index = realTrendData.size() / (count - 1);
        for (int i=0;i<count;i++) {
            int pre = i*index;
            String result = "";
            // only every second position gets a label
            if (i%2 == 0) {
                if (pre >= realTrendData.size()) {
                    pre = realTrendData.size() - 1;
                }
                timeData = realTrendData.get(pre);
                result = sf.format(new Date(timeData.getTimeMills()));
            }
            // Odd positions still get an entry, holding an empty string.
            tmp.put(pre, result);
        }
        return tmp;
    }


    private SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy HH:mm");

    public void parseTimeData(List<Trend> data) {
        if (data != null) {
            realTrendData.clear();
            int size = data.size();
            for (int i=0;i<size;i++) {
                Trend trend = data.get(i);
                TrendDataModel trendModel = new TrendDataModel();
                trendModel.setTimeMills(trend.getTimestamp());
                trendModel.setNowPrice(trend.getPrice());
                trendModel.setVolume(trend.getVolume24h());
                if (i == 0) {
                    // The first record restarts the totals and the range, so each parse starts
                    // fresh apart from baseValue.
                    mAllVolume = trendModel.getVolume();
                    permaxmin = 0;
                    volMaxTimeLine = 0;
                    if (baseValue == 0) {
                        baseValue = trendModel.getNowPrice();
                    }
                } else {
                    mAllVolume += trendModel.getVolume();
                }
                trendModel.setCha(trendModel.getNowPrice() - baseValue);
                trendModel.setPer(trendModel.getCha() / baseValue);
                // keep a 5% margin above the largest price change
                if (Math.abs(trendModel.getCha()) > permaxmin / 1.05) {
                    perPerMaxmin = permaxmin;
                    permaxmin = (float) Math.abs(trendModel.getCha()) * 1.05f;

                }
                perVolMaxTimeLine = volMaxTimeLine;
                volMaxTimeLine = Math.max(trendModel.getVolume(), volMaxTimeLine);
                realTrendData.add(trendModel);
            }
        }
    }
}
