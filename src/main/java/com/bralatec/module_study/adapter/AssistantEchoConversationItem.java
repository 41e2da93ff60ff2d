package com.bralatec.module_study.adapter;

/**
 * Feedback row under an answer: "solved" / "not solved" for questionId. status 0 is not yet
 * answered, 1 solved, 2 not solved; isLoading is set while the feedback request runs.
 */
public class AssistantEchoConversationItem extends ConversationItem {

    private String questionId;

    private int status;

    private boolean loading;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
