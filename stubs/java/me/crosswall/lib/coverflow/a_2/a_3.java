// Stand-in for CoverFlow's CoverFlow.Builder (obfuscated a_3): a(pager) with, a(float) scale, b(float) pager margin, c(float) space size, a() build.
package me.crosswall.lib.coverflow.a_2;

import android.support.v4.view.ViewPager;

public class a_3 {
    private ViewPager pager;
    private float scale;
    private float pagerMargin;
    private float spaceSize;

    public a_3 a(ViewPager pager) {
        this.pager = pager;
        return this;
    }

    public a_3 a(float scale) {
        this.scale = scale;
        return this;
    }

    public a_3 b(float pagerMargin) {
        this.pagerMargin = pagerMargin;
        return this;
    }

    public a_3 c(float spaceSize) {
        this.spaceSize = spaceSize;
        return this;
    }

    public void a() {
        pager.setPageMargin((int) pagerMargin);
        // Each page shrinks by scale as it moves one page away from the centre, and moves by spaceSize towards it.
        pager.setPageTransformer(false, (page, position) -> {
            float offset = Math.min(1f, Math.abs(position));
            float pageScale = 1f - scale * offset;
            page.setScaleX(pageScale);
            page.setScaleY(pageScale);
            page.setTranslationX(-Math.signum(position) * spaceSize * offset);
        });
    }
}
