/*
 * Builds a RegionsAdapter with a real IndexBar under Robolectric and checks that refresh() appends
 * each country code to the name, orders regions by the pinyin initial of their names, and hands
 * the sorted initials to the index bar.
 */
package com.obsarex.coinclub.account.regions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.obsarex.common.indexbar.widget.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionsAdapterTest {

    @Test
    public void regionsAreGroupedAndSortedByTheInitialOfTheirPinyin() {
        Context context = RuntimeEnvironment.getApplication();
        IndexBar indexBar = new IndexBar(context);
        RegionsAdapter adapter = new RegionsAdapter(context, indexBar);

        // The input mixes Chinese, Latin and digit-only names in no particular order.
        adapter.refresh(regions("中国:CN", "Chile:CL", "123:XX", "阿根廷:AR", "Brazil:BR", "Canada:CA"));

        List<String> names = new ArrayList<>();
        for (Region region : adapter.getData()) {
            names.add(region.getName());
        }
        // "阿根廷" files under A and "中国" under Z, while "123", having no letter initial, is placed
        // last under "#".
        assertEquals(Arrays.asList("阿根廷(AR)", "Brazil(BR)", "Canada(CA)", "Chile(CL)", "中国(CN)", "123(XX)"), names);
        assertArrayEquals(new String[]{"A", "B", "C", "Z", "#"}, indexBar.letters);
        // getPosition gives the first row under a letter, here Canada at index 2, and -1 for a
        // letter with no regions.
        assertEquals(2, adapter.getPosition("C"));
        assertEquals(-1, adapter.getPosition("Q"));
        // getIndex maps a row back to its letter: row 3 (Chile) is C and row 5 ("123") is "#".
        assertEquals("C", adapter.getIndex(3));
        assertEquals("#", adapter.getIndex(5));
    }

    private static List<Region> regions(String... names) {
        List<Region> list = new ArrayList<>();
        for (String name : names) {
            Region region = new Region();
            // Each argument is split on ":" into name and code, so "123:XX" makes a region named
            // "123" with code "XX".
            region.setCountryName(name.split(":")[0]);
            region.setCountryCode(name.split(":")[1]);
            list.add(region);
        }
        return list;
    }
}
