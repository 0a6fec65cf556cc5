// Stand-in for MiPush's LoggerInterface (obfuscated a_2): a(content) and a(content, t) log a line.
package com.xiaomi.channel.commonutils.b;

public interface a_2 {
    void a(String content);

    void a(String content, Throwable t);
}
