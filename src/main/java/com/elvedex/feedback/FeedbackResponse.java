package com.elvedex.feedback;

import com.elvedex.caiyundata.responses.push.PushResponse;

/**
 * Reply of the feedback endpoints: the same envelope as the push endpoints' (code 0 means success).
 */
public class FeedbackResponse<T> extends PushResponse<T> {
}
