// Stand-in for the vivo ad SDK (not served): the callback that all its ads' listeners share.
package com.vivo.mobilead.unified.base;

public interface StandInAdListener {
    void onAdFailed(VivoAdError error);
}
