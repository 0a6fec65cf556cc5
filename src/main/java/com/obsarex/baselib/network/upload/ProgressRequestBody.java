/*
 * RequestBody wrapper that forwards length and type to the delegate. It counts bytes as they reach
 * the underlying sink and reports the running total to a ProgressSubscriber.
 */
package com.obsarex.baselib.network.upload;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带有进度的requestBody，每次把数据写进Sink时更新进度
 */

public final class ProgressRequestBody<T> extends RequestBody {
    private ProgressSubscriber<T> progressCallback;
    private RequestBody delegate;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, ProgressSubscriber<T> progressCallback) {
        this.delegate = delegate;
        this.progressCallback = progressCallback;
    }

    //包装Sink，每次写入时回调进度
    private Sink wrapSink(Sink sink) {
        ForwardingSink countingSink = new ForwardingSink(sink) {
            long contentLength = 0;
            long written = 0;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched on the first write. A delegate that reports 0 makes it be
                // fetched again on every write.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                written += byteCount;
                // Runs on the thread that writes the body, once per buffered chunk passed on, not
                // once per delegate write.
                progressCallback.updateProgress(contentLength, written);
            }
        };
        return countingSink;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // Each writeTo call starts a new counting sink, so writing the body a second time restarts
        // the count from zero.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Without this flush, bytes still held in the buffer would never reach the counted sink.
        bufferedSink.flush();
    }
}
