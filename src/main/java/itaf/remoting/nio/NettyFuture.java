/*
 * Future keyed by a Long session id whose result is a reply Message.
 */
package itaf.remoting.nio;

import itaf.core.thread.future.AbstractFuture;
import itaf.remoting.nio.message.Message;

public class NettyFuture extends AbstractFuture<Long, Message> {

	public NettyFuture(Long id, Message obj) {
		super(id, obj);
	}

}
