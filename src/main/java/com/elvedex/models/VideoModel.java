/*
 * Walks a fresh list of video calls by index: a transport failure moves on to the next backend,
 * and the first success stores the sources and stops. When every call fails the method returns
 * quietly and GlobalCache keeps what it had.
 */
package com.elvedex.models;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.video.VideoSources;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.rpc.callback.RpcCallback;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the day's weather video sources, from each backend in turn, into GlobalCache. The extra
 * key is set with them, so the weather page shows its video row only when there is a video.
 */
public class VideoModel extends BaseRepository {

    public void fetchVideo() {
        fetchVideo(WeatherApiRequests.createVideoCalls(), 0);
    }

    private void fetchVideo(final List<Call<VideoSources>> calls, final int index) {
        if (index >= calls.size()) {
            return;
        }
        calls.get(index).enqueue(new RpcCallback<VideoSources>() {
            @Override
            public void onSuccess(@NonNull VideoSources sources) {
                GlobalCache.getInstance().setVideo(sources);
                // Read back after setVideo, so the extra key is whatever URL GlobalCache derives
                // from the sources just stored.
                GlobalCache.getInstance().setExtraKey(GlobalCache.getInstance().getVideoUrl());
            }

            @Override
            public void onFailure(Call<VideoSources> call, boolean notCancelled) {
                fetchVideo(calls, index + 1);
            }
        });
    }
}
