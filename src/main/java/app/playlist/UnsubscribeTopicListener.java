/*
 * Completion listener for a Firebase topic unsubscription that writes one debug line naming the
 * topic, prefixed with FirebaseHelper.TAG.
 */
package app.playlist;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the success line only when task.isSuccessful() returns true, the failed line only when
 * it returns false.
 */
public final class UnsubscribeTopicListener implements OnCompleteListener {
    /**
     * The topic name is captured at creation and used only in the log text.
     */
    public final String topic;

    public UnsubscribeTopicListener(String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task task) {
        String topic = this.topic;
        Intrinsics.checkNotNullParameter(topic, "$topic");
        // Throws on a null topic or task before anything is logged.
        Intrinsics.checkNotNullParameter(task, "task");
        String tag = FirebaseHelper.TAG;
        if (task.isSuccessful()) {
            AppLogger.logDebug(tag + " Firebase unsubscribeFromTopic  success ", topic);
        } else {
            AppLogger.logDebug(tag + " Firebase unsubscribeFromTopic  failed ", topic);
        }
    }
}
