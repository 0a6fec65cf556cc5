package com.obsarex.coinclub.module.task;

import com.obsarex.server.AppServer;

import java.lang.reflect.Field;
import java.util.Map;

/** Reads and sets fields of the server stand-in's state (package-private there), e.g. a seeded user's balance. */
public final class ServerFields {

    public static Object user(String id) throws Exception {
        return ((Map<?, ?>) get(AppServer.state(), "users")).get(id);
    }

    public static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
