// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is served by no registry): the
// callback base of FinalHttp. Every method is called on the main thread; override the ones needed.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** Called before the transfer starts. */
	public void onStart() {
	}

	/** Called while loading: count is the total length (-1 when unknown), current what has arrived. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status for an HTTP error, 0 for an I/O failure. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
