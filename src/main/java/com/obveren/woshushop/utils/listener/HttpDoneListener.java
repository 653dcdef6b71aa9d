package com.obveren.woshushop.utils.listener;

/**
 * 网络请求完成的回调，HttpCommonUtils 在主线程上调用
 */
public interface HttpDoneListener {

    /**
     * @param result 返回的 data 字符串
     */
    void requestSuccess(Object result, String action);

    void requestEmpty(String msg, String action);

    void requestFailed(int code, String msg, String action);
}
