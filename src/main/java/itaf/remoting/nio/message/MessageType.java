/*
 * Each request type's byte is one less than its response's: HAND 1 and 2, NETTY 3 and 4, HEARTBEAT
 * 5 and 6.
 */
package itaf.remoting.nio.message;

public enum MessageType {

	HAND_REQ((byte) 1), HAND_RESP((byte) 2), NETTY_REQ((byte) 3), NETTY_RESP((byte) 4), HEARTBEAT_REQ((byte) 5),
	HEARTBEAT_RESP((byte) 6);

	private byte value;

	private MessageType(byte value) {
		this.value = value;
	}

	public byte value() {
		return this.value;
	}
}
