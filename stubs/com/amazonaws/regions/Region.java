// Plain stand-in for the AWS SDK's Region (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.regions;

/** A region by name, e.g. "us-west-2"; the stand-in keeps no list of regions. */
public final class Region {

    private final String name;

    private Region(String name) {
        this.name = name;
    }

    /** Null for a null name. */
    public static Region getRegion(String regionName) {
        return regionName == null ? null : new Region(regionName);
    }

    public String getName() {
        return name;
    }
}
