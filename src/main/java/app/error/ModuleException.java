/*
 * A checked exception offering the four usual constructors, each passing its arguments straight to
 * Exception.
 */
package app.error;

public class ModuleException extends Exception {
    /**
     * A fixed serialization version, so a serialized instance keeps its identity across rebuilds.
     */
    private static final long serialVersionUID = 894798122053539238L;

    public ModuleException() {
    }

    public ModuleException(String name) {
        super(name);
    }

    public ModuleException(Throwable cause) {
        super(cause);
    }

    public ModuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
