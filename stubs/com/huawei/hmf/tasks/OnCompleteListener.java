package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's task library listener (com.huawei.hmf:tasks, outside service). Called members only.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
