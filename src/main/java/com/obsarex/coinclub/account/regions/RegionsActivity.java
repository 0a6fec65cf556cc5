/*
 * Lets the user pick a country or region from an index-bar list and returns its phone code to the
 * caller. requestForPage reads the bundled regions.json on an io thread, parses it as sections and
 * flattens them in file order, then passes the list to requestSuccess on the main thread. A tap
 * sets the result extra region_code to the phone code, finishes the activity and stores the same
 * code in preferences under the same key.
 */
package com.obsarex.coinclub.account.regions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.util.AssetUtils;
import com.obsarex.coinclub.R;
import com.obsarex.common.indexbar.IndexAdapter;
import com.obsarex.common.indexbar.IndexBarListActivity;
import com.obsarex.common.indexbar.widget.IndexBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RegionsActivity extends IndexBarListActivity<Region> {

    public static void startForResult(Activity activity) {
        // Uses REQUEST_CODE_SELECT_REGION (1000), which the caller should match in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, RegionsActivity.class), REQUEST_CODE_SELECT_REGION);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegionsActivity.class), requestCode);
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.countries_and_regions);
    }

    @Override
    protected void requestForPage(int pageId) {
        // Load the bundled region list off the main thread and flatten its sections
        Observable.create((ObservableOnSubscribe<List<Region>>) emitter -> {
            String regions = AssetUtils.readAssetFile(this, "regions.json", "UTF-8");
            List<RegionSection> regionSection = JsonUtils.fromJsonList(regions, new TypeToken<List<RegionSection>>() {
            }.getType());
            List<Region> regionList = new ArrayList<>();
            // Keeps section order and then item order within each section, so the list order
            // follows the file.
            for (RegionSection item : regionSection) {
                regionList.addAll(item.getList());
            }
            emitter.onNext(regionList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Region>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Region> list) {
                        requestSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown while reading, parsing or flattening is routed here
                        // by Observable.create, so it is only printed and requestSuccess is not
                        // called.
                        ThrowableExtension.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected IndexAdapter<Region> bindAdapter() {
        // The adapter receives the layout's index bar, so the layout must contain index_bar.
        return new RegionsAdapter(this, (IndexBar) findViewById(R.id.index_bar));
    }

    private void onAreaCode(RegionList list) {
        requestSuccess(list.getArea_code());
    }

    @Override
    public void onItemClick(View convertView, int position, Region data) {
        // getCode() returns the phone code, so callers receive the phone code under region_code.
        setResult(Activity.RESULT_OK, new Intent().putExtra("region_code", data.getCode()));
        finish();
        // Still runs after finish(), which only schedules the activity's close.
        PreferenceUtil.putString(this, "region_code", data.getCode());
    }


    public final static int REQUEST_CODE_SELECT_REGION = 1000;
}
