/*
 * Serializable header of a wire message. type holds a MessageType value() byte. sessionID is a
 * boxed Long, so it can be null, as the tests expect in heartbeat replies.
 */
package itaf.remoting.nio.message;

import java.io.Serializable;

public class Header implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte type;
	private Long sessionID;

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public Long getSessionID() {
		return sessionID;
	}

	public void setSessionID(Long sessionID) {
		this.sessionID = sessionID;
	}

	@Override
	public String toString() {
		return "Header [type=" + type + ", sessionID=" + sessionID + "]";
	}
}
