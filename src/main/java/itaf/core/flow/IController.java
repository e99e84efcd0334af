package itaf.core.flow;

/**
 * Runs one transaction over its context.
 */
public interface IController {

	void execute(IContext context);
}
