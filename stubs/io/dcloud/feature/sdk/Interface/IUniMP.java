// Stand-in for the DCloud uniMP SDK (not served): one opened mini-program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    /** The page it was opened on. */
    String getCurrentPageUrl();

    boolean isRuning();

    boolean closeUniMP();

    boolean sendUniMPEvent(String event, Object data);
}
