// Stand-in for the Matisse library's R: its one id the code uses, pointed at the app's id of the same name.
package com.zhihu.matisse;

public final class R {
    public static final class id {
        public static final int image = com.obsarex.coinclub.R.id.image;
    }
}
