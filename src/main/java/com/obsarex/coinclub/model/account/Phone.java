/*
 * Holds one phone number string, readable only through a getter.
 */
package com.obsarex.coinclub.model.account;

public class Phone {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
