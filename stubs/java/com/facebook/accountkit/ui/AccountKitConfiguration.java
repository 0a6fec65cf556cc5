// Stand-in for Account Kit's AccountKitConfiguration and its builder (also obfuscated a_2): i()/h() are the receive-SMS / read-phone-state switches.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public class AccountKitConfiguration implements Serializable {
    private final boolean readPhoneState;
    private final boolean receiveSms;

    AccountKitConfiguration(boolean readPhoneState, boolean receiveSms) {
        this.readPhoneState = readPhoneState;
        this.receiveSms = receiveSms;
    }

    public boolean h() {
        return readPhoneState;
    }

    public boolean i() {
        return receiveSms;
    }

    public static class AccountKitConfigurationBuilder {
        private boolean readPhoneState = true;
        private boolean receiveSms = true;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        public AccountKitConfigurationBuilder a(boolean readPhoneStateEnabled) {
            readPhoneState = readPhoneStateEnabled;
            return this;
        }

        public AccountKitConfigurationBuilder b(boolean receiveSmsEnabled) {
            receiveSms = receiveSmsEnabled;
            return this;
        }

        public AccountKitConfiguration a() {
            return new AccountKitConfiguration(readPhoneState, receiveSms);
        }
    }

    public static class a_2 extends AccountKitConfigurationBuilder {
        public a_2(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            super(loginType, responseType);
        }
    }
}
