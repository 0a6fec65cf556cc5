/*
 * DisposableObserver that routes onNext to onSuccess and onError to onFailure, and turns byte
 * counts into a percentage.
 */
package com.obsarex.baselib.network.upload;

/**
 * 带有进度的数据监听
 */

public abstract class ProgressSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {
    /**
     * 需要重写的方法
     *
     * @param percent 百分比
     */
    public abstract void onProgress(int percent);

    public void updateProgress(long contentLength, long written){
        // An unknown length (-1) or a zero length reports nothing, which also avoids dividing by
        // zero.
        if (contentLength <= 0) {
            return;
        }
        // Integer division truncates, so 1500 of 4000 bytes gives 37.
        int percent = (int) (written * 100 / contentLength);
        onProgress(percent);
    }

    /**
     * @param t 数据
     */
    public abstract void onSuccess(T t);

    /**
     * @param e 错误
     */
    public abstract void onFailure(Throwable e);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
