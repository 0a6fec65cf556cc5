package com.obsarex.coinclub.model.system;

import java.util.List;

public class BannerList {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
