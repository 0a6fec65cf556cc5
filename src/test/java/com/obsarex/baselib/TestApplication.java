package com.obsarex.baselib;

import com.obsarex.baselib.network.api.ApiErrorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The base application with an error listener that records "code>message" of each error.
 */
public class TestApplication extends BaseApplication {
    public final List<String> errors = new ArrayList<>();

    @Override
    public ApiErrorListener getErrorListener() {
        return (code, message) -> errors.add(code + ">" + message);
    }
}
