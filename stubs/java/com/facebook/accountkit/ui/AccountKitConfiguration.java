// Stand-in for Account Kit's AccountKitConfiguration and its builder.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public class AccountKitConfiguration implements Serializable {
    private final boolean readPhoneState;
    private final boolean receiveSms;

    AccountKitConfiguration(boolean readPhoneState, boolean receiveSms) {
        this.readPhoneState = readPhoneState;
        this.receiveSms = receiveSms;
    }

    public boolean isReadPhoneStateEnabled() {
        return readPhoneState;
    }

    public boolean isReceiveSMSEnabled() {
        return receiveSms;
    }

    public static class AccountKitConfigurationBuilder {
        private boolean readPhoneState = true;
        private boolean receiveSms = true;

        /**
         * Ignores both arguments, while Account Kit's builder keeps them in the configuration it
         * builds.
         */
        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean readPhoneStateEnabled) {
            readPhoneState = readPhoneStateEnabled;
            return this;
        }

        public AccountKitConfigurationBuilder setReceiveSMS(boolean receiveSmsEnabled) {
            receiveSms = receiveSmsEnabled;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(readPhoneState, receiveSms);
        }
    }
}
