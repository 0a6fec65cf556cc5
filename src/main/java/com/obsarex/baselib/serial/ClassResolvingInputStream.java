/*
 * Deserializes objects. Each class is looked up first in the loader that loaded this class, and
 * ObjectInputStream's own lookup runs when that fails.
 */
package com.obsarex.baselib.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An ObjectInputStream that resolves the stored classes through the application's class loader.
 */
public class ClassResolvingInputStream extends ObjectInputStream {

    public ClassResolvingInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            // Passing false means the class's static initializers do not run at lookup.
            return Class.forName(desc.getName(), false, ClassResolvingInputStream.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
    }
}
