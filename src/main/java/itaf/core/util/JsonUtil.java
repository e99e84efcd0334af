/*
 * Thin static wrappers over fastjson that turn objects into JSON text and text back into objects
 * of a given class.
 */
package itaf.core.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

	public static String toJSONString(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * Returns null for null text.
	 */
	public static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
