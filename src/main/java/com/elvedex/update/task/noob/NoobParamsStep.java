package com.elvedex.update.task.noob;

import tasks.ParamsTask;

/**
 * Params step of the noob update chain; it carries nothing of its own.
 */
public class NoobParamsStep implements ParamsTask {
}
