/*
 * Pairs a Header with a string body that may be null. toString shows only the header, so logging a
 * message never prints its body.
 */
package itaf.remoting.nio.message;

import java.io.Serializable;

/**
 * Carried by Netty's ObjectEncoder and ObjectDecoder.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private Header header;
	private String body;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "Message [header=" + header + "]";
	}
}
