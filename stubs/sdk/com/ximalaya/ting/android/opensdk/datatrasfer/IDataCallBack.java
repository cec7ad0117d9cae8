// Stand-in for the Ximalaya open SDK's request callback (called on the main thread).
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
