// Stand-in for the DCloud uniMP SDK (not served): told when the SDK has started.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
