// Stand-in for MobSDK's OperationCallback (MobTech MobSDK is not served here).
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
