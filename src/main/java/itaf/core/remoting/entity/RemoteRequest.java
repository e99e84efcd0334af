/*
 * Request of head plus body. The head starts null; the body starts as an empty Body, so callers
 * can put entries without setBody.
 */
package itaf.core.remoting.entity;

public class RemoteRequest {

	private Head head;
	private Body body = new Body();

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}
}
