/*
 * Completion listener for a Firebase topic subscription that logs the outcome, with the topic
 * name, under FirebaseHelper.TAG; it changes no state.
 */
package app.playlist;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeTopicListener implements OnCompleteListener {
    public final String topic;

    public SubscribeTopicListener(String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task task) {
        String topic = this.topic;
        // Both checks throw on null before anything is logged, so the listener needs a non-null
        // topic and task.
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(task, "task");
        String tag = FirebaseHelper.TAG;
        // The success line is logged only when the task succeeded; otherwise the failed line
        // is logged.
        if (task.isSuccessful()) {
            AppLogger.logDebug(tag + " Firebase subscribeToTopic  success ", topic);
        } else {
            AppLogger.logDebug(tag + " Firebase subscribeToTopic  failed ", topic);
        }
    }
}
