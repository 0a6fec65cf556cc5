// Stand-in for the Facebook SDK's SharePhoto.
package com.facebook.share.model;

import android.net.Uri;

public class SharePhoto {
    public static class Builder {
        /**
         * Drops the URL, unlike the SDK.
         */
        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
