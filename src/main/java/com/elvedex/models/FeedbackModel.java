/*
 * Keeps picked images in an ordered map and republishes a copy to uploadedUrls on every change.
 * Loading and submitting each build a fresh list of Retrofit calls and walk it by index, moving on
 * when a call fails or answers a non-zero code. The first code-0 answer ends the walk; running off
 * the end posts the failure result.
 */
package com.elvedex.models;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.city.City2;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.feedback.FeedbackResponse;
import com.elvedex.rpc.callback.RpcCallback;
import com.lorbevio.brise.utils.WeatherUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

/**
 * Feedback of FeedBackActivity: the user's earlier feedback with its replies (comments), the
 * picked images (uploadedUrls: image to its URL) and needReload (true after a submit went through,
 * false after it failed). Each request goes to the first backend of WeatherApiRequests' list and
 * on failure to the next.
 *
 * The feedback API takes no images, so a picked image counts as ready at once with its own URI
 * as its URL, and only the text is sent.
 */
public class FeedbackModel extends BaseRepository {
    static Logger logger = LoggerFactory.getLogger("FeedbackModel");
    static final int PAGE_SIZE = 20;

    public MutableLiveData<Map<Uri, String>> uploadedUrls = new MutableLiveData<>();
    public MutableLiveData<Boolean> needReload = new MutableLiveData<>();
    public MutableLiveData<List<Comment>> comments = new MutableLiveData<>();

    /**
     * Insertion-ordered, so images keep the order they were picked in; re-adding a URI keeps its
     * first position.
     */
    private final Map<Uri, String> images = new LinkedHashMap<>();

    public void addImage(Uri uri) {
        images.put(uri, uri.toString());
        // A copy is posted so observers never see the map change under them after later edits.
        uploadedUrls.postValue(new LinkedHashMap<>(images));
    }

    public void removeImage(Uri uri) {
        images.remove(uri);
        uploadedUrls.postValue(new LinkedHashMap<>(images));
    }

    public void clearImages() {
        // Only the local map is emptied; nothing is posted, so uploadedUrls keeps its last value
        // until the next add or remove.
        images.clear();
    }

    private static String packageName() {
        return AppContext.getContext().getPackageName();
    }

    public void loadComments() {
        // Fetches the first page, PAGE_SIZE 20 items from offset 0; the call list is new on each
        // load because a Retrofit Call can be enqueued only once.
        load(WeatherApiRequests.createLoadCalls(packageName(), WeatherUtils.getUserId(), 0, PAGE_SIZE), 0);
    }

    private void load(final List<Call<FeedbackResponse<List<Comment>>>> calls, final int index) {
        // Example with two backends: the first fails, the second answers code 1, the index reaches
        // 2, and null is posted to comments.
        if (index >= calls.size()) {
            comments.postValue(null);
            return;
        }
        calls.get(index).enqueue(new RpcCallback<FeedbackResponse<List<Comment>>>() {
            @Override
            public void onSuccess(FeedbackResponse<List<Comment>> response) {
                if (response.getCode() != 0) {
                    load(calls, index + 1);
                } else {
                    comments.postValue(response.getData());
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse<List<Comment>>> call, boolean notCancelled) {
                load(calls, index + 1);
            }
        });
    }

    public void submitFeedback(String content, String userId) {
        String adCode = "";
        List<City2> cities = GlobalCache.getInstance().getCities();
        // The id of the first cached city is sent as the area code; with no cities, or a null id,
        // an empty string goes instead.
        if (cities != null && !cities.isEmpty() && cities.get(0).getCityId() != null) {
            adCode = cities.get(0).getCityId();
        }
        submit(WeatherApiRequests.createFeedbackCalls(userId, adCode, content, userId, packageName()), 0);
    }

    private void submit(final List<Call<FeedbackResponse<String>>> calls, final int index) {
        if (index >= calls.size()) {
            // Every backend failed or refused: the user is told, and needReload false marks the
            // failed submit.
            ToastUtil.show("提交失败，请稍后再试");
            needReload.postValue(false);
            return;
        }
        calls.get(index).enqueue(new RpcCallback<FeedbackResponse<String>>() {
            @Override
            public void onSuccess(FeedbackResponse<String> response) {
                logger.info("feedback add code:{}", response.getCode());
                if (response.getCode() != 0) {
                    submit(calls, index + 1);
                } else {
                    ToastUtil.show("提交成功，感谢您的反馈");
                    needReload.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse<String>> call, boolean notCancelled) {
                submit(calls, index + 1);
            }
        });
    }
}
