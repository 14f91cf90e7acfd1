/*
 * A debug-only log that writes each info or error line to an SLF4J logger named Blog and also
 * keeps a timestamped copy in a static list, saved as JSON in Prefs so the lines outlast restarts.
 * The single instance is built when the class loads: it reloads the saved list and creates a
 * single-thread executor. Each append or clear then runs on that executor, so the list and its
 * saved JSON change in the order the calls were made. Every public method returns at once when
 * CommonUtils.isDebugMode() is false.
 */
package com.elvedex.common.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 此类用于简单记录日志（记录久一点）
 */

public class BlogLogger {

    Gson gson = new Gson();

    /**
     * Used only inside tasks on the single executor thread, so this SimpleDateFormat is never
     * shared between threads.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss sss");

    /**
     * 禁止创建
     */
    private BlogLogger(){
        if (!isEnabled()) {
            return;
        }
        String json = Prefs.getString(storeKey,null);
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            logLines = gson.fromJson(json,type);
        }
        executor = Executors.newSingleThreadExecutor();
    }
    private static final String storeKey = "blog_key";

    private static Logger logger = LoggerFactory.getLogger("Blog");
    private ExecutorService executor;

    private static List<String> logLines = new ArrayList<>();

    /**
     * Declared after logLines so that the empty list is assigned first and does not overwrite the
     * list the constructor reloads.
     */
    private static BlogLogger instance = new BlogLogger();

    /**
     * 保存日志
     */
    private void saveLogs() {
        if (!isEnabled()) {
            return;
        }
        // The whole list is serialised again on every append, so each save costs more as the log
        // grows.
        String json = gson.toJson(logLines);
        Prefs.putString(storeKey, json);
    }

    public static BlogLogger getInstance(){
        return instance;
    }

    /**
     * 添加一行日志
     * @param line 需要添加的日志行
     */
    private void appendLog(final String line){
        if (!isEnabled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String date = timeFormat.format(Calendar.getInstance().getTime());
                logLines.add(date+"  "+line);
                saveLogs();
            }
        });
    }

    public void clearLogs(){
        if (!isEnabled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                logLines.clear();
                // Stores an empty string, which the constructor treats like a missing entry and
                // skips.
                Prefs.putString(storeKey, "");
            }
        });
    }

    public void logError(String error){
        if (!isEnabled()) {
            return;
        }
        logger.error(error);
        appendLog(error);
    }

    public void logInfo(String info){
        if (!isEnabled()) {
            return;
        }
        logger.info(info);
        appendLog(info);
    }

    public boolean isEnabled() {
        return CommonUtils.isDebugMode();
    }


}
