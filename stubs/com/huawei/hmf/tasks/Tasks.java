// Stand-in for Huawei HMS's com.huawei.hmf.tasks.Tasks (not served here): builds a failed task.
package com.huawei.hmf.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> fromException(Exception e) {
        return new Task<>(null, e);
    }
}
