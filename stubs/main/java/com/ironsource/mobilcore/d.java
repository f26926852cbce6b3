// Stand-in for the mobileCore ad SDK's ad callback (an ad service, not rebuilt).
package com.ironsource.mobilcore;

public interface d {
}
