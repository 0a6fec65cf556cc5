/*
 * Feeds two candles parsed from a JSON series into KLineDataManage and checks the resulting
 * models, the candle set and the volume set. The first candle rises from 10 to 11 and the second
 * falls from 11 to 8.5.
 */
package com.github.mikephil.charting.stockChart.data;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.google.gson.Gson;
import com.obsarex.coinclub.model.market.detail.KLineList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KLineDataManageTest {

    @Test
    public void klineSeriesBecomesCandlesAndDirectionalVolumes() {
        String json = "{\"ohlcv\":["
                + "{\"timestamp\":1000,\"open\":10,\"high\":12,\"low\":9,\"close\":11,\"volume\":300},"
                + "{\"timestamp\":2000,\"open\":11,\"high\":11.5,\"low\":8,\"close\":8.5,\"volume\":500}]}";
        KLineList list = new Gson().fromJson(json, KLineList.class);

        KLineDataManage dm = new KLineDataManage(RuntimeEnvironment.getApplication());
        dm.parseKlineData(list.getOhlcv(), false);

        assertEquals(2, dm.getKLineDatas().size());
        KLineDataModel second = dm.getKLineDatas().get(1);
        assertEquals(2000, second.getDateMills());
        // The second candle's previous close is the first candle's close, 11.
        assertEquals(11, second.getPreClose(), 0);
        // The first candle has no predecessor, so its previous close is expected to equal its own
        // open, 10.
        assertEquals(10, dm.getKLineDatas().get(0).getPreClose(), 0);

        CandleDataSet candles = dm.getCandleDataSet();
        CandleEntry candle = (CandleEntry) candles.k(1);
        assertEquals(1f, candle.i(), 0);
        assertEquals(11.5f, candle.getHigh(), 0);
        assertEquals(8f, candle.getLow(), 0);
        // The y range spans both candles: lowest low 8, highest high 12.
        assertEquals(8f, candles.getYMin(), 0);
        assertEquals(12f, candles.getYMax(), 0);

        BarDataSet volumes = dm.getVolumeDataSet();
        assertEquals(500f, volumes.k(1).b(), 0);
        // the bar renderer colours a bar by the sign of its data: up for the first candle, down for the second
        assertEquals(1f, (Float) volumes.k(0).h(), 0);
        // 1 is 11 − 10 and −2.5 is 8.5 − 11, each candle's close minus its open.
        assertEquals(-2.5f, (Float) volumes.k(1).h(), 0);
    }
}
