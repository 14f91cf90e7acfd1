package tasks;

/**
 * Last step of an update chain; a marker the download step holds.
 */
public interface ParamsTask {
}
