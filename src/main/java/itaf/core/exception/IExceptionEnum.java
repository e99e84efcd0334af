/*
 * Describes an error by code, level, type and description text.
 */
package itaf.core.exception;

public interface IExceptionEnum {

	String errorCode();

	String errorLevel();

	String errorType();

	String desc();
}
