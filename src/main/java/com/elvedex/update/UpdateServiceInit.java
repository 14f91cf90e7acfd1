/*
 * Registers UpdateApi with RetrofitClient, giving config, test and fallback base URLs; the test
 * and fallback URLs are the same.
 */
package com.elvedex.update;

import com.elvedex.rpc.RetrofitBuilder;
import com.elvedex.rpc.RetrofitClient;

public class UpdateServiceInit {
  public static void initRpc() {
    RetrofitClient.init(RetrofitBuilder.forService(UpdateApi.class)
        .setConfigUrl("https://updates-main.example")
        .setTestUrl("https://updates-alt.example")
        .setFallbackUrl("https://updates-alt.example").build());
  }
}
