package config;

/**
 * The push settings changed (start-up, reminder times, a new OPPO register id): Home restarts the
 * push-tag uploads. The one class for the three names the code posts.
 */
public class ConfigUpdateEvent {
}
