/*
 * Holds a list of Region objects in area_code, with a plain getter and setter.
 */
package com.obsarex.coinclub.account.regions;

import java.util.List;

public class RegionList {
    private List<Region> area_code;

    public List<Region> getArea_code() {
        return area_code;
    }

    public void setArea_code(List<Region> area_code) {
        this.area_code = area_code;
    }
}
