// Stand-in for the Facebook SDK's Profile: setCurrentProfile tells the running ProfileTrackers (the hook a host uses to sign someone in).
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile current;

    private final String id;
    private final String name;
    private final Uri picture;

    public Profile(String id, String name, Uri picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        ProfileTracker.notifyAll(old, profile);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return picture;
    }
}
