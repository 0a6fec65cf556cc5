// Stand-in for Fyber's offer-wall RequestCallback (obfuscated e): a(Intent) offers available, a(RequestError) request failed.
package com.fyber.requesters;

import android.content.Intent;

public interface e {
    void a(Intent offerIntent);

    void a(RequestError error);
}
