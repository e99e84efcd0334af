/*
 * Static factories build a Message whose Header carries a message type code and session ID, plus
 * an optional body; shorter overloads delegate with session ID 0 and no body.
 */
package itaf.remoting.nio.message;

public class MessageBuilder {

	public static Message buildMessage(MessageType type, Long sessionID,
			String body) {
		Message message = new Message();
		Header header = new Header();

		header.setType(type.value());
		header.setSessionID(sessionID);
		message.setHeader(header);

		// A null body skips setBody, leaving whatever body Message starts with.
		if (body != null) {
			message.setBody(body);
		}

		return message;
	}

	public static Message buildMessage(MessageType type, Long sessionID) {
		return buildMessage(type, sessionID, null);
	}

	public static Message buildMessage(MessageType type) {
		return buildMessage(type, 0L, null);
	}

	public static Message buildMessage(MessageType type, String body) {
		return buildMessage(type, 0L, body);
	}

	public static Message buildHeartBeat() {
		Message message = new Message();
		Header header = new Header();

		// No session ID is set here, unlike buildMessage(type), which sets 0L.
		header.setType(MessageType.HEARTBEAT_RESP.value());
		message.setHeader(header);

		return message;
	}
}
