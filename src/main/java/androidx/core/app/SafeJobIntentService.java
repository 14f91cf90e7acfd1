/*
 * Overrides the package-private dequeueWork so that a SecurityException from the base work queue
 * is logged and turned into null. JobIntentService reads a null from dequeueWork as no work left,
 * so the job ends instead of the exception escaping.
 */
package androidx.core.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The project's own JobIntentService (not an AndroidX class). On Android O+ the job's work queue
 * can throw a SecurityException when the job was already stopped or the process restarted
 * ("Caller no longer running"); here that ends the job quietly instead of crashing the app.
 * It lives in androidx.core.app because dequeueWork is package-private there.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    private static final Logger logger = LoggerFactory.getLogger("SafeJobIntentService");

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            logger.info("dequeueWork failed: {}", e.getMessage());
            return null;
        }
    }
}
