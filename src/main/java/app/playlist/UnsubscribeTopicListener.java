package app.playlist;

/**
 * Mirrors the subscribe listener: success is logged on every completion, the failed line only when
 * task.k() returns false.
 */
public final class UnsubscribeTopicListener implements a.f.a.d.n.c {
    public final String topic;

    public UnsubscribeTopicListener(String topic) {
        this.topic = topic;
    }

    @Override
    public final void a(a.f.a.d.n.g task) {
        String topic = this.topic;
        o.n.c.f.f(topic, "$topic");
        o.n.c.f.f(task, "task");
        String tag = FirebaseHelper.TAG;
        AppLogger.logDebug(tag + " Firebase unsubscribeFromTopic  success ", topic);
        if (!task.k()) {
            AppLogger.logDebug(tag + " Firebase unsubscribeFromTopic  failed ", topic);
        }
    }
}
