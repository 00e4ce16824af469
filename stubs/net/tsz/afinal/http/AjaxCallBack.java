// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (not served by any registry): the result
// callback of FinalHttp, called on the main thread. Only the members the project calls.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
