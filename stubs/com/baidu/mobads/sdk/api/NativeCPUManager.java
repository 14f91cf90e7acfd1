package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Mobads SDK's content feed ("CPU") loader (a vendor SDK and an outside
 * service, not on Maven Central). loadAd answers on the main thread with one page of plain news
 * items made from the channel id and page index; a page index below 1 is answered with an error,
 * as the service does.
 */
public class NativeCPUManager {
    /** Items per page the stand-in answers with. */
    public static final int PAGE_SIZE = 10;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }

    private final CPUAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    /**
     * isShowAd and the appsid are ignored: every valid page holds exactly ten titles built from
     * channelId and pageIndex, and nothing is fetched, unlike the SDK, which loads the page from
     * Baidu's service.
     */
    public void loadAd(final int pageIndex, final int channelId, boolean isShowAd) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex < 1) {
                    listener.onAdError("invalid page index " + pageIndex, 0);
                    return;
                }
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 1; i <= PAGE_SIZE; i++) {
                    items.add(new Item("channel " + channelId + " page " + pageIndex + " item " + i));
                }
                listener.onAdLoaded(items);
            }
        });
    }

    private static class Item implements IBasicCPUData {
        private final String title;

        Item(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
