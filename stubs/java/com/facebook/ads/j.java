// Stand-in for Audience Network's MediaViewListener (obfuscated j): play, pause, complete, enter/exit fullscreen, background, foreground, volume.
package com.facebook.ads;

public interface j {
    void a(MediaView mediaView);

    void b(MediaView mediaView);

    void c(MediaView mediaView);

    void d(MediaView mediaView);

    void e(MediaView mediaView);

    void f(MediaView mediaView);

    void g(MediaView mediaView);

    void a(MediaView mediaView, float volume);
}
