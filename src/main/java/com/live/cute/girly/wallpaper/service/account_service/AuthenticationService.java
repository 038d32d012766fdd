/*
 * Registers an account authenticator with the Android account framework. onCreate builds an
 * AccountAuthenticator tied to this service, and onBind hands its binder to whoever binds, so all
 * account requests reach that one instance. Every authenticator callback returns null, so nothing
 * is added, edited, confirmed or issued a token through it. onBind reads the field set in
 * onCreate, and the service lifecycle always runs onCreate before onBind.
 */
package com.live.cute.girly.wallpaper.service.account_service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class AuthenticationService extends Service {
    /**
     * Set once in onCreate and reused for every later bind. It is null before onCreate.
     */
    public AccountAuthenticator accountAuthenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets the binder of the same authenticator instance. There is no per-intent
        // branching.
        return accountAuthenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        accountAuthenticator = new AccountAuthenticator(this);
    }

    /**
     * An inner, non-static class, so each instance belongs to the service that created it.
     */
    public class AccountAuthenticator extends AbstractAccountAuthenticator {

        public AccountAuthenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }
    }
}
