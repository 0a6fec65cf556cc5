// Stand-in for Google Mobile Ads' AdRequest (obfuscated c), with its builder a_2 (a() is build).
package com.google.android.gms.ads;

public class c {
    public static class a_2 {
        public c a() {
            return new c();
        }
    }
}
