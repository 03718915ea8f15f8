// Stand-in for MSAL's IPublicClientApplication: token requests and the listeners the B2C sign-in service uses.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;
import java.util.List;

public interface IPublicClientApplication {
    void acquireToken(AcquireTokenParameters parameters);
    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    interface IMultipleAccountApplicationCreatedListener {
        void onCreated(IMultipleAccountPublicClientApplication application);
        void onError(MsalException exception);
    }

    interface LoadAccountsCallback {
        void onTaskCompleted(List<IAccount> result);
        void onError(MsalException exception);
    }
}
