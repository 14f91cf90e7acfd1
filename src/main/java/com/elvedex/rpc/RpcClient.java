/*
 * Gives code one static call to create a Retrofit service, delegating to RetrofitClient.
 */
package com.elvedex.rpc;

/**
 * Another name for RetrofitClient.create.
 */
public class RpcClient {
    public static <T> T create(Class<T> service) {
        return RetrofitClient.create(service);
    }
}
