// Stand-in for the 鸿潞/Qa ad SDK privacy controller (QaCustomController): the app answers these. It
// is a Kuaishou KsCustomController, since the Qa SDK hands it on to Kuaishou, plus three switches
// of its own.
package com.zenretra.api.comm;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public abstract class QaCustomController extends KsCustomController {
    public abstract boolean canUseNetworkState();

    public abstract boolean canReadInstalledPackages();

    public abstract List<String> getInstalledPackages();
}
