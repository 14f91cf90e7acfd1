package app.tokens;

import com.huawei.hmf.tasks.Task;

/**
 * The token arrives through the returned task, not as a direct return value.
 */
public interface TokenFetcher {
    /**
     * @param forceRefresh 是否需要刷新获取最新token
     * @return 返回获取token的任务
     * */
    public Task<String> fetchToken(boolean forceRefresh);
}
