/*
 * Groups Region entries under one section label. RegionsActivity parses a JSON array of these and
 * concatenates their lists.
 */
package com.obsarex.coinclub.account.regions;

import java.util.List;

public class RegionSection {
    private String section;
    private List<Region> list;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<Region> getList() {
        return list;
    }

    public void setList(List<Region> list) {
        this.list = list;
    }
}
