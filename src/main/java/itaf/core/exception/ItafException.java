package itaf.core.exception;

/**
 * Unchecked; its message shows the error code and description.
 */
public class ItafException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ItafException(IExceptionEnum error) {
		super(error.errorCode() + " " + error.desc());
	}

	public ItafException(IExceptionEnum error, Throwable cause) {
		super(error.errorCode() + " " + error.desc(), cause);
	}
}
