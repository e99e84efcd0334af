/*
 * Runs a real NettyServer on the configured address around each test, started before and stopped
 * after. Raw-message tests drive it through MessageRecorder to check how each message type is
 * answered. Transport tests go through NioTransport to check the JSON round trip, reconnection and
 * failure. Any test that stops the server must start it again before returning, because the @After
 * method stops it unconditionally.
 */
package itaf.remoting.nio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import itaf.core.exception.ItafException;
import itaf.core.remoting.entity.Body;
import itaf.core.remoting.entity.Head;
import itaf.core.remoting.entity.RemoteRequest;
import itaf.core.remoting.entity.RemoteResponse;
import itaf.core.util.JsonUtil;
import itaf.remoting.nio.message.Message;
import itaf.remoting.nio.message.MessageBuilder;
import itaf.remoting.nio.message.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NettyServerTest {

	private NettyServer server = new NettyServer();

	@Before
	public void start() throws InterruptedException {
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Reads the arguments as alternating keys and values; an odd count makes keyValues[i + 1] run
	 * past the array's end.
	 */
	private static RemoteRequest request(String transCode, String... keyValues) {
		RemoteRequest request = new RemoteRequest();
		request.setHead(new Head());
		request.getHead().setTransCode(transCode);
		for (int i = 0; i < keyValues.length; i += 2) {
			request.getBody().put(keyValues[i], keyValues[i + 1]);
		}
		return request;
	}

	@Test
	public void handshakeIsEchoedWithSessionAndBody() throws Exception {
		MessageRecorder client = MessageRecorder.connect();
		// A handshake must come back as HAND_RESP keeping session 7 and the body unchanged.
		Message reply = client.send(MessageBuilder.buildMessage(MessageType.HAND_REQ, 7L, "hello"));
		client.close();
		assertEquals(MessageType.HAND_RESP.value(), reply.getHeader().getType());
		assertEquals(Long.valueOf(7), reply.getHeader().getSessionID());
		assertEquals("hello", reply.getBody());
	}

	@Test
	public void heartBeatIsAnswered() throws Exception {
		MessageRecorder client = MessageRecorder.connect();
		Message reply = client.send(MessageBuilder.buildMessage(MessageType.HEARTBEAT_REQ));
		client.close();
		assertEquals(MessageType.HEARTBEAT_RESP.value(), reply.getHeader().getType());
		assertNull(reply.getHeader().getSessionID());
	}

	@Test
	public void requestWithoutBodyGetsReplyWithoutBody() throws Exception {
		MessageRecorder client = MessageRecorder.connect();
		// The reply must echo session 9 as NETTY_RESP and keep the body null.
		Message reply = client.send(MessageBuilder.buildMessage(MessageType.NETTY_REQ, 9L));
		client.close();
		assertEquals(MessageType.NETTY_RESP.value(), reply.getHeader().getType());
		assertEquals(Long.valueOf(9), reply.getHeader().getSessionID());
		assertNull(reply.getBody());
	}

	@Test
	public void syncSubmitReturnsFieldsSentAndPwd() {
		NioTransport transport = new NioTransport();
		RemoteResponse response = transport.syncSubmit(request("echo", "name", "tom", "age", "3"));
		transport.close();
		assertTrue(response.getRetResult().isSuccess());
		// Body is a HashMap, so equals compares entries regardless of order; the reply must hold
		// the fields sent plus an added pwd entry.
		Body expected = request("echo", "name", "tom", "age", "3", "pwd", "passowrd").getBody();
		assertEquals(expected, response.getRetResult().getData());
	}

	@Test
	public void asyncSubmitSendsRequestAndItsReplyIsDropped() throws Exception {
		// Frees the port so the recorder can listen in the server's place.
		server.stop();
		MessageRecorder recorder = MessageRecorder.listen();
		NioTransport transport = new NioTransport();
		RemoteRequest async = request("echo", "name", "async");
		transport.asyncSubmit(async);
		transport.close();
		// The transport is expected to send a handshake before its first request on a new
		// connection.
		assertEquals(MessageType.HAND_REQ.value(), recorder.next().getHeader().getType());
		Message sent = recorder.next();
		recorder.close();
		assertEquals(MessageType.NETTY_REQ.value(), sent.getHeader().getType());
		// The request travels as its fastjson text in the message body.
		assertEquals(JsonUtil.toJSONString(async), sent.getBody());

		// The @Before server was stopped above, so it is restarted here, which also leaves it
		// running for @After.
		server.start();
		transport = new NioTransport();
		transport.asyncSubmit(async);
		// The async reply is never claimed, so the sync call must still receive its own reply,
		// with name sync.
		RemoteResponse response = transport.syncSubmit(request("echo", "name", "sync"));
		transport.close();
		assertEquals("sync", response.getRetResult().getData().get("name"));
	}

	@Test
	public void submitWithoutServerThrowsUntilServerIsBack() throws Exception {
		server.stop();
		// The expected text is built the same way the transport's exception is, from the enum's
		// code and description.
		String unknown = new ItafException(NioExceptionEnum.UNKNOWN_EXCEPTION).getMessage();
		NioTransport transport = new NioTransport();
		try {
			transport.syncSubmit(request("echo"));
			fail();
		} catch (ItafException e) {
			assertEquals(unknown, e.getMessage());
		}
		try {
			transport.asyncSubmit(request("echo"));
			fail();
		} catch (ItafException e) {
			assertEquals(unknown, e.getMessage());
		}
		// The same transport instance must reconnect and succeed once the server is back.
		server.start();
		RemoteResponse response = transport.syncSubmit(request("echo"));
		transport.close();
		assertTrue(response.getRetResult().isSuccess());
	}
}
