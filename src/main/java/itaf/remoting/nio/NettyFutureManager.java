/*
 * Holds pending NettyFuture objects by Long session id for reply matching.
 */
package itaf.remoting.nio;

import itaf.core.manager.AbstractManager;

public class NettyFutureManager extends AbstractManager<Long, NettyFuture> {

	/**
	 * Default constructor.
	 */
	public NettyFutureManager() {

	}
}
