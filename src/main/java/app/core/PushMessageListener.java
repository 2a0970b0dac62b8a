package app.core;

/**
 * push消息监听接口
 */
public interface PushMessageListener extends PendingIntentFactory, PushMessageHandler {
}
