/*
 * Reads a city string from another app component's content provider and passes each non-empty
 * value to GlobalUtils.restoreCities. create picks a subclass from
 * CommonUtils.shouldReadMainContent, and the subclasses differ only in the URI returned by getUri.
 * readCity queries that URI, walks every row, and closes the cursor when done.
 */
package com.lorbevio.brise.providers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.elvedex.caiyundata.GlobalUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ContentReader {

    static Logger log = LoggerFactory.getLogger("BaseContentReader");

    /**
     * Returns a new reader on each call; nothing is cached.
     */
    public static ContentReader create(){
        if(com.elvedex.common.utils.CommonUtils.shouldReadMainContent()){
            return new MainContentReader();
        }
        return new SimpleContentReader();
    }

    public void readCity(Context context){
        log.info("读取 SimpleContent");
        Uri uri = Uri.parse(getUri());
        log.info("uri : {}",uri.toString());
        Cursor cursor =  context.getContentResolver().query(uri,null,null,null,null);
        // A null cursor means the URI did not resolve to a provider or the query failed, so
        // nothing is restored.
        if(cursor==null){
            log.info("Simple ContentReader not found");
            return;
        }
        cursor.moveToFirst();
        // An empty cursor is already after the last row, so the loop body never runs. Each row
        // with a non-empty "city" value calls restoreCities again, so the last row's value is
        // applied last.
        while (!cursor.isAfterLast()) {
            if(cursor.getColumnCount()>0){
                int index = cursor.getColumnIndex("city");
                if(index>=0){
                    String value = cursor.getString(index);
                    if(!TextUtils.isEmpty(value)){
                        GlobalUtils.restoreCities(value);
                    }else{
                        log.info("Simple ContentReader value is empty");
                    }
                }else{
                    log.info("Simple ContentReader column city not index");
                }
            }else{
                log.info("Simple ContentReader columnCount == 0");
            }
            //进入下一个
            cursor.moveToNext();
        }
        cursor.close();
    }

    protected abstract String getUri();
}
