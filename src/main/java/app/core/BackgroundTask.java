package app.core;

/**
 * 通过指定类型, 开启相应的异步任务
 *
 * @param <Input>  输入参数
 * @param <Output> 输出类型, 将作为 {@link #onResult(Object)} 的输入参数
 */
public abstract class BackgroundTask<Input, Output> {

    /**
     * process runs inside TaskRunnable.run; onResult is posted to SequenceScheduler.mainHandler.
     */
    public Input input;

    public BackgroundTask(final Input input) {
        this.input = input;
    }

    /**
     * 完成之后的回调方法
     *
     * @param result 处理结果
     */
    protected abstract void onResult(final Output result);

    /**
     * 异步处理, 在后台执行耗时操作
     *
     * @param input 输入参数
     * @return 处理结果
     */
    protected abstract Output process(final Input input);
}
