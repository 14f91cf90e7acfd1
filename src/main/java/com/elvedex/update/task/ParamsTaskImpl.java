package com.elvedex.update.task;

import tasks.ParamsTask;

/**
 * Params step of the normal update chain; it carries nothing of its own.
 */
public class ParamsTaskImpl implements ParamsTask {
}
