// Stand-in for Audience Network's Ad (obfuscated a_2).
package com.facebook.ads;

public interface a_2 {
}
