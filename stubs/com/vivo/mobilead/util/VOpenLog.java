// Stand-in for the vivo ad SDK (not served): the switch of the SDK's own logging; the stand-in logs
// nothing of its own.
package com.vivo.mobilead.util;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
    }
}
