/*
 * Reusable RxJava transformers. One runs a Retrofit call on the io scheduler and unwraps the
 * ApiResponse envelope on the main thread. The other disables a view while a stream is active.
 */
package com.obsarex.baselib.network;

import android.view.View;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.baselib.util.NetworkUtil;
import com.obsarex.baselib.util.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {
    /**
     * 网络请求Transformer：切换线程并取出响应数据，失败时回调错误并抛出异常
     */
    public static <T> ObservableTransformer<ApiResponse<T>, T> networkTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Only shows a warning; the request still goes ahead when offline.
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.showToast("Network not connected");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        return apiResponse.getData();
                    } else {
                        // Reports the failure to the application's listener before the throw below
                        // turns it into onError. For example, code 2001 with message "bad" yields
                        // an Exception with message "2001>bad".
                        BaseApplication.getInstance().getErrorListener().onError(apiResponse.getCode(), apiResponse.getMessage());
                        throw new Exception(apiResponse.getCode() + ">" + apiResponse.getMessage());
                    }
                });
    }

    /**
     * 工具方法：加载控件禁用
     *
     * @param view 加载控件
     */
    public static <T> ObservableTransformer<T, T> disableViewWhileLoading(View view) {
        // Re-enables the view only on completion or error. Disposing first triggers neither, so
        // the view stays disabled.
        return upstream -> upstream
                .doOnSubscribe(disposable -> view.setEnabled(false))
                .doOnComplete(() -> view.setEnabled(true))
                .doOnError(throwable -> view.setEnabled(true));
    }
}
