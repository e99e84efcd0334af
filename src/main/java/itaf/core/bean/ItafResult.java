/*
 * Pairs a result value with a success flag; they stay null and false until set.
 */
package itaf.core.bean;

public class ItafResult<T> {

	private T data;
	private boolean success;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
