// Stand-in for Account Kit's AccountKitError.
package com.facebook.accountkit;

public class AccountKitError {
}
