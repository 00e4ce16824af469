// Stand-in for the DCloud uniMP SDK (not served): the answer of the host to a mini-program event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
