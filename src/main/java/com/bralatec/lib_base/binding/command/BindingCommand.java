/*
 * Wraps either a no-argument action or a one-argument consumer, optionally gated by a
 * boolean-returning function, and runs it through one of two execute overloads. Each constructor
 * fills only one of the two callbacks, so only the matching overload does anything and the other
 * returns silently.
 */
package com.bralatec.lib_base.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingFunction<Boolean> canExecute;
    private BindingConsumer<T> consumer;

    /**
     * 根据目标Command构造
     *
     * @param execute 对应Action接口类型的Command
     */
    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * 根据目标Command构造
     *
     * @param execute 对应Consumer接口类型的Command
     */
    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /**
     * 根据目标Command构造，并包含Function接口类型的函数
     *
     * @param execute    对应Action接口类型的Command
     * @param canExecute 对应Function接口类型的Command
     */
    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute = canExecute;
    }

    /**
     * 根据目标Command构造，并包含Function接口类型的函数
     *
     * @param execute    对应Consumer接口类型的Command
     * @param canExecute 对应Function接口类型的Command
     */
    public BindingCommand(BindingConsumer<T> execute, BindingFunction<Boolean> canExecute) {
        this.consumer = execute;
        this.canExecute = canExecute;
    }

    /**
     * 执行Action对应的Command
     */
    public void execute() {
        // Does nothing for a command built from a consumer, since execute stays null; the gate is
        // consulted only after that check.
        if (execute != null && canExecute()) {
            execute.call();
        }
    }

    /**
     * 执行Consumer类型的command对应的行为
     */
    public void execute(T parameter) {
        if (consumer != null && canExecute()) {
            consumer.call(parameter);
        }
    }

    /**
     * @return 是否有执行条件
     */
    private boolean canExecute() {
        // Without a gate, every call runs, so a command built without one is always enabled.
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }
}
