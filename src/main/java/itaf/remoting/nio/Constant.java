/*
 * Shared defaults for the NIO transport: local endpoint address and timeout.
 */
package itaf.remoting.nio;

public interface Constant {

	public int LOCAL_PORT = 12088;
	public String LOCAL_IP = "127.0.0.1";
	/**
	 * 超时时间
	 */
	public int DEFAULT_TIMEOUT = 50;
}
