// Stand-in for the Facebook SDK's ProfileTracker: tracks from construction until stopTracking().
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> trackers = new ArrayList<>();

    public ProfileTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        trackers.remove(this);
    }

    /**
     * Calls each tracker directly on the caller's thread, unlike the SDK, which uses a local
     * broadcast.
     */
    static void notifyAll(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker t : new ArrayList<>(trackers)) {
            t.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
