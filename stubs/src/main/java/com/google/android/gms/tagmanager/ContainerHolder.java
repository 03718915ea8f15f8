// Stand-in for Google Tag Manager's ContainerHolder (com.google.android.gms.tagmanager, not served by
// any registry): holds a loaded Container; only the members the app calls.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {
    Container getContainer();
}
