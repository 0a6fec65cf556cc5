/*
 * Derives a region code from the country of the device locale. getRegionCode returns that country
 * uppercased, or an empty string. loadRegionCode parses the regions.json asset into sections on an
 * IO thread and finds the region whose country code matches the locale country, ignoring case.
 * Back on the main thread it writes the code into the TextView and saves it under the
 * "region_code" preference, falling back to "+1".
 */
package com.obsarex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.util.AssetUtils;
import com.obsarex.coinclub.account.regions.Region;
import com.obsarex.coinclub.account.regions.RegionSection;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegionHelper {

  public static String getRegionCode(Context context) {
    String country = context.getResources().getConfiguration().locale.getCountry();
    if (TextUtils.isEmpty(country)) {
      return "";
    } else {
      return country.toUpperCase();
    }
  }

  public static void loadRegionCode(final Context context, final TextView textView) {
    Observable.<String>create(
            (e) -> {
              // The TypeToken carries the generic List<RegionSection> type to the JSON parser,
              // which a plain class literal cannot express.
              Type type = new TypeToken<List<RegionSection>>() {}.getType();
              List<RegionSection> regionSections =
                  JsonUtils.fromJsonList(AssetUtils.readAssetFile(context, "regions.json", "UTF-8"), type);

              List<Region> regionList = new ArrayList<>();

              String country = context.getResources().getConfiguration().locale.getCountry();
              Logger.debug("language = " + country);
              if (!TextUtils.isEmpty(country)) {
                String regionCode = "";
                for (RegionSection regionSection : regionSections) {
                  List<Region> list = regionSection.getList();
                  for (Region region : list) {
                    // break leaves only the inner loop, so the scan goes on through later sections
                    // and the last match wins. A match in the first section and another in the
                    // third yields the third section's code.
                    if (country.toLowerCase().equals(region.getCountryCode().toLowerCase())) {
                      regionCode = region.getCode();
                      break;
                    }
                  }
                }
                // regionCode stays empty when no region matches. onNext then applies the "+1"
                // default to both the view and the preference.
                e.onNext(regionCode);
              } else {
                e.onNext("");
              }

              e.onComplete();
            })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<String>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNext(String regionCode) {
                // Both branches write the preference, so every completed load replaces any earlier
                // "region_code" value.
                if (!TextUtils.isEmpty(regionCode)) {
                  textView.setText(regionCode);
                  PreferenceUtil.putString(context, "region_code", regionCode);
                } else {
                  textView.setText("+1");
                  PreferenceUtil.putString(context, "region_code", "+1");
                }
              }

              @Override
              public void onError(Throwable e) {
                // Exceptions thrown inside the create block, such as a failing asset read, arrive
                // here. The TextView and the preference are left unchanged.
                e.printStackTrace();
              }

              @Override
              public void onComplete() {}
            });
  }
}
