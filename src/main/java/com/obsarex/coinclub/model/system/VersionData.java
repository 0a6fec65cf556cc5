package com.obsarex.coinclub.model.system;

public class VersionData {
    private Version version;

    public Version getVersion() {
        return version;
    }
}
