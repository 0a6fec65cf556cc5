/*
 * Country or region entry for the index-bar list. Its getters derive what they return rather than
 * echo their fields. getName, getValue and getCountryName all return the name with the country
 * code in parentheses, and getCode returns the phone code. As a result, values passed to setCode
 * and setValue are stored but not returned by these getters.
 */
package com.obsarex.coinclub.account.regions;

import com.obsarex.common.indexbar.base.IndexBean;

public class Region extends IndexBean {
    private String code;
    private String countryCode;
    private String countryName;
    private String phoneCode;
    private String value;


    @Override
    public String getName() {
        return getCountryName();
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        // With countryName "France" and countryCode "FR" this yields "France(FR)", and the list
        // shows that text.
        return countryName + "(" + countryCode + ")";
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCode() {
        return getPhoneCode();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return getCountryName();
    }

    public void setValue(String value) {
        this.value = value;
    }
}
