package functions;

/**
 * A callback that takes no argument.
 */
public interface NoArgFunction {
    void invoke();
}
