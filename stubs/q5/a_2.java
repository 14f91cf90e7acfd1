package q5;

import android.app.Application;

/**
 * Stand-in for an unidentified obfuscated initialiser (a Kotlin object, package q5 of a shrunk
 * library; the library is not known). Called by BriseApplication.onCreate; does nothing here.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    public void d(Application application) {
    }
}
