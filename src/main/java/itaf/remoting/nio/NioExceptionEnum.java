/*
 * Error codes for the NIO remoting layer, each exposing a three-digit code, a level, a type and a
 * Chinese description through IExceptionEnum. Every constant uses level "5" and type "0", so only
 * the code and the text tell them apart. NioTransport and the client handler raise
 * UNKNOWN_EXCEPTION.
 */
package itaf.remoting.nio;

import itaf.core.exception.IExceptionEnum;

public enum NioExceptionEnum implements IExceptionEnum {
	// 系统未知错误
	UNKNOWN_EXCEPTION("000", "5", "0", "系统未知错误"),

	// 系统配置错误
	CONFIGURATION_ERROR("001", "5", "0", "系统配置错误"),

	// 请求参数为空
	REQUEST_PARAM_NULLVALUE("002", "5", "0", "请求参数为空"),

	// 请求参数不支持注解
	REQUEST_UNSUPPORT_ANNOTATION("003", "5", "0", "请求参数不支持注解"),

	// 请求参数非法
	REQUEST_PARAM_ILLEGAL("004", "5", "0", "请求参数非法"),

	// 数据非法
	ILLEGAL_DATA("005", "5", "0", "数据非法"),

	// 远程服务调用异常
	REMOTE_INVOKE_ERROR("006", "5", "0", "远程服务调用异常"),
	// SEQ超出最大值
	SEQ_MAX_ERROR("007", "5", "0", "SEQ超出最大值"),
	// SEQ低于最小值
	SEQ_MIN_ERROR("008", "5", "0", "SEQ低于最小值"),
	// 对象转换错误
	BEAN_CONVERT_ERROR("009", "5", "0", "对象转换错误"),
	// SEQ缓存异常
	SEQ_CACHE_ERROR("010", "5", "0", "SEQ缓存异常"),
	// IO异常
	IO_EXCEPTION("011", "5", "0", "IO异常"),

	NOLOGIN_EXCEPTION("012", "5", "0", "没有异常登录异常"),

	CAPTCHA_EXCEPTION("013", "5", "0", "验证码异常"),

	// SEQ不支持
	SEQ_UNSUPPORT_ERROR("014", "5", "0", "SEQ不支持"),

	NETTY_EXCEPTON("015", "5", "0", "SEQ不支持"),

	SIGNATURE_EXCEPTON("016", "5", "0", "签名验签异常");

	/**
	 * Set once by the constructor and afterwards only read through the four accessors, so the
	 * constants never change.
	 */
	private String errorCode;
	private String errorLevel;
	private String errorType;
	private String desc;

	private NioExceptionEnum(String errorCode, String errorLevel, String errorType, String desc) {
		this.desc = desc;
		this.errorCode = errorCode;
		this.errorLevel = errorLevel;
		this.errorType = errorType;
	}

	@Override
	public String errorCode() {
		return this.errorCode;
	}

	@Override
	public String errorLevel() {
		return this.errorLevel;
	}

	@Override
	public String errorType() {
		return this.errorType;
	}

	@Override
	public String desc() {
		return this.desc;
	}

}
