// Stand-in for ImmersionBar 2.x's BarParams: the settings one ImmersionBar applies.
package com.gyf.barlibrary;

import android.graphics.Color;
import android.view.View;

public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public boolean fullScreen;
    public boolean navigationBarEnable = true;
    public View statusBarView;
}
