// Stand-in for MSAL's IMultipleAccountPublicClientApplication: a client holding several signed-in accounts.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
    void getAccounts(LoadAccountsCallback callback);
    void removeAccount(IAccount account, RemoveAccountCallback callback);

    interface RemoveAccountCallback {
        void onRemoved();
        void onError(MsalException exception);
    }
}
