package a5;

/**
 * Stand-in for an unidentified obfuscated initialiser (package a5 of a shrunk library; the
 * library is not known). Called by BriseApplication.onCreate; does nothing here.
 */
public final class a_2 {
    public static void a() {
    }
}
