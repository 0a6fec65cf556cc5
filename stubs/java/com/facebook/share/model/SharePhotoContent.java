// Stand-in for the Facebook SDK's SharePhotoContent.
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {
    public static class Builder {
        /**
         * Drops the photo, unlike the SDK.
         */
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
