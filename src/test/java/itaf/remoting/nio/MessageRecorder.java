/*
 * connect() acts as a client against a running server, and listen() stands in for the server on
 * the same address. Each runs on its own one-thread event loop. The instance itself is the last
 * pipeline handler, so decoded messages are queued in arrival order. send() writes and then takes
 * the next queued message, which only fits the connected side; the listening side is read with
 * next(). close() must be called to free the port and the loop.
 */
package itaf.remoting.nio;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

import itaf.remoting.nio.message.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a plain Netty channel with Netty's object codec, on Constant.LOCAL_PORT, that
 * records every Message it receives.
 */
class MessageRecorder extends ChannelInboundHandlerAdapter {

	/**
	 * Unbounded queue filled by the event loop thread and drained by the test thread.
	 */
	private final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
	private final EventLoopGroup group = new NioEventLoopGroup(1);
	private Channel channel;

	static MessageRecorder connect() throws InterruptedException {
		MessageRecorder recorder = new MessageRecorder();
		recorder.channel = new Bootstrap().group(recorder.group).channel(NioSocketChannel.class)
				.handler(recorder.initializer()).connect(Constant.LOCAL_IP, Constant.LOCAL_PORT).sync().channel();
		return recorder;
	}

	static MessageRecorder listen() throws InterruptedException {
		MessageRecorder recorder = new MessageRecorder();
		// A ServerBootstrap given a single group uses it both to accept connections and to serve
		// them.
		recorder.channel = new ServerBootstrap().group(recorder.group).channel(NioServerSocketChannel.class)
				.childHandler(recorder.initializer()).bind(Constant.LOCAL_IP, Constant.LOCAL_PORT).sync().channel();
		return recorder;
	}

	private ChannelInitializer<Channel> initializer() {
		return new ChannelInitializer<Channel>() {
			@Override
			protected void initChannel(Channel ch) {
				ch.pipeline().addLast(new ObjectEncoder(), new ObjectDecoder(ClassResolvers.cacheDisabled(null)),
						MessageRecorder.this);
			}
		};
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		// The cast means any inbound object that is not a Message fails here.
		received.add((Message) msg);
	}

	Message send(Message message) throws InterruptedException {
		channel.writeAndFlush(message).sync();
		// Takes the oldest queued message, which is the reply only if nothing else arrived first.
		return next();
	}

	Message next() throws InterruptedException {
		// Returns null when nothing arrives within 5 seconds; the calling test then fails on the
		// null reply.
		return received.poll(5, TimeUnit.SECONDS);
	}

	void close() {
		channel.close().syncUninterruptibly();
		group.shutdownGracefully();
	}
}
