package app.playlist;

public final class SubscribeTopicListener implements a.f.a.d.n.c {
    public final String topic;

    public SubscribeTopicListener(String topic) {
        this.topic = topic;
    }

    @Override
    public final void a(a.f.a.d.n.g task) {
        String topic = this.topic;
        o.n.c.f.f(topic, "$topic");
        o.n.c.f.f(task, "task");
        String tag = FirebaseHelper.TAG;
        // The success line is logged on every completion; the failed line is added only when
        // task.k() returns false.
        AppLogger.logDebug(tag + " Firebase subscribeToTopic  success ", topic);
        if (!task.k()) {
            AppLogger.logDebug(tag + " Firebase subscribeToTopic  failed ", topic);
        }
    }
}
