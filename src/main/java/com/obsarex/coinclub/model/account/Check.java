/*
 * Holds a single integer type, readable only through getType.
 */
package com.obsarex.coinclub.model.account;

public class Check {
    private int type;

    public int getType() {
        return type;
    }
}
