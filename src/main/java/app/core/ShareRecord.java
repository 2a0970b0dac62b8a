package app.core;

/**
 * The share last started: its content and channel, read back when the SDK answers.
 */
public class ShareRecord {

	private final ShareContent content;

	private final ShareChannel channel;

	public ShareRecord(ShareContent content, ShareChannel channel) {
		this.content = content;
		this.channel = channel;
	}

	public ShareContent getContent() {
		return content;
	}

	public ShareChannel getChannel() {
		return channel;
	}
}
