// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the registered callbacks.
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    class Impl implements CallbackManager {
        final List<CallbackManager> handlers = new ArrayList<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            boolean handled = false;
            for (CallbackManager h : new ArrayList<>(handlers)) {
                handled |= h.onActivityResult(requestCode, resultCode, data);
            }
            return handled;
        }
    }
}
