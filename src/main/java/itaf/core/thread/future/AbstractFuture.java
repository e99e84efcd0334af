package itaf.core.thread.future;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A result keyed by ID that a waiting thread receives once done() is called.
 */
public abstract class AbstractFuture<K, V> {

	private final K id;
	private volatile V obj;
	private final CountDownLatch latch = new CountDownLatch(1);

	public AbstractFuture(K id, V obj) {
		this.id = id;
		this.obj = obj;
	}

	public K getId() {
		return id;
	}

	public V getObj() {
		return obj;
	}

	public void setObj(V obj) {
		this.obj = obj;
	}

	public void done() {
		latch.countDown();
	}

	/**
	 * Returns true as soon as done() has been called, false when the timeout passes first.
	 */
	public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
		return latch.await(timeout, unit);
	}
}
