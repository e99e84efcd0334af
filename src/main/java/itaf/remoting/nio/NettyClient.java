/*
 * Sends string bodies to the server as NETTY_REQ messages over one lazily opened channel and, for
 * synchronous sends, blocks until the reply arrives or the timeout passes. Each send takes the
 * next session ID from an atomic counter. syncSubmit registers a future under that ID in the
 * manager it shares with the pipeline's handler, writes, then waits on the future. close() shuts
 * the event loop group, so no send should follow it.
 */
package itaf.remoting.nio;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

import itaf.remoting.nio.handler.NettyClientReqHandler;
import itaf.remoting.nio.message.MessageBuilder;
import itaf.remoting.nio.message.MessageType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Connects to Constant.LOCAL_IP:Constant.LOCAL_PORT on the first send, and again once the channel
 * is gone.
 */
public class NettyClient {

	/**
	 * Incremented by every send, sync or async, so IDs run 1, 2, 3 and each outstanding request
	 * has its own key in the future manager.
	 */
	private final AtomicLong sessionID = new AtomicLong();
	private final NettyFutureManager futureManager = new NettyFutureManager();
	private final EventLoopGroup group = new NioEventLoopGroup();
	private final Bootstrap bootstrap = new Bootstrap();
	private Channel channel;

	public NettyClient() {
		final NettyClientReqHandler handler = new NettyClientReqHandler(futureManager);
		// The single handler instance is captured here and added to the pipeline of every channel
		// this bootstrap opens, including reconnections.
		bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
			@Override
			protected void initChannel(SocketChannel ch) {
				ch.pipeline().addLast(new ObjectEncoder(),
						new ObjectDecoder(ClassResolvers.cacheDisabled(getClass().getClassLoader())), handler);
			}
		});
	}

	/**
	 * Synchronized so two threads sending first at once open only one connection; a closed or
	 * inactive channel is replaced by a fresh connect.
	 */
	private synchronized Channel channel() throws InterruptedException {
		if (channel == null || !channel.isActive()) {
			// sync() blocks until the connect finishes and rethrows its failure, so an unreachable
			// server surfaces as an exception from the send.
			channel = bootstrap.connect(Constant.LOCAL_IP, Constant.LOCAL_PORT).sync().channel();
		}
		return channel;
	}

	/**
	 * Returns the reply's body, or null when none came within Constant.DEFAULT_TIMEOUT seconds.
	 */
	public String syncSubmit(String body) throws InterruptedException {
		Long id = sessionID.incrementAndGet();
		NettyFuture future = new NettyFuture(id, null);
		// Registering before the write lets a reply that arrives before await is reached still
		// find its future.
		futureManager.register(id, future);
		// Waits until the write completes; a failed write is rethrown here.
		channel().writeAndFlush(MessageBuilder.buildMessage(MessageType.NETTY_REQ, id, body)).sync();
		// A timeout returns null instead of throwing, so callers must handle a null body.
		if (!future.await(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)) {
			return null;
		}
		return future.getObj().getBody();
	}

	/**
	 * Registers no future, so the reply is dropped.
	 */
	public void asyncSubmit(String body) throws InterruptedException {
		channel().writeAndFlush(MessageBuilder.buildMessage(MessageType.NETTY_REQ, sessionID.incrementAndGet(), body))
				.sync();
	}

	/**
	 * Synchronized with channel() so a concurrent send cannot swap the channel while it is being
	 * closed.
	 */
	public synchronized void close() {
		if (channel != null) {
			channel.close().syncUninterruptibly();
		}
		group.shutdownGracefully();
	}
}
