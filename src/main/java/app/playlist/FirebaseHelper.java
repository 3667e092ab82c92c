/*
 * Wraps Firebase for analytics and push topics. setUserProperty writes a user property on the
 * shared App.analytics instance, subscribeToTopic and unsubscribeFromTopic start an asynchronous
 * topic change on FirebaseMessaging whose result goes to a listener on the main thread, and
 * logEvent packs the value into a Bundle under "param" and writes a debug line. Each step logs
 * under the TAG prefix.
 */
package app.playlist;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ralrorix.taala.android.singleton.App;
import app.util.AppStrings;

@SuppressWarnings("unused")
public final class FirebaseHelper {

    public static final String TAG = "b3";

    public static final void setUserProperty(String key, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "property");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // Needs App.analytics to be non-null, or this throws NullPointerException.
        FirebaseAnalytics firebaseAnalytics = App.analytics;
        firebaseAnalytics.setUserProperty(key, value);
        App app = App.instance;
    }

    public static final void subscribeToTopic(String topic) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topic, "topic");
        String TAG2 = TAG;
        String str = TAG2 + " Firebase subscribeToTopic ";
        AppLogger.logDebug(str, topic);
        // The catch covers only exceptions thrown while starting the task; a failure of the
        // subscription itself reaches SubscribeTopicListener instead.
        try {
            FirebaseMessaging instance = FirebaseMessaging.getInstance();
            Task<Void> task = instance.subscribeToTopic(topic);
            SubscribeTopicListener listener = new SubscribeTopicListener(topic);
            // TaskExecutors.MAIN_THREAD makes the listener run on the main thread, so it may touch
            // the UI.
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } catch (Exception e) {
            String message = e.getMessage();
            AppLogger.logDebug(AppStrings.concat(new StringBuilder(), TAG, " Firebase subscribeToTopic  Exception -> ", topic), message);
        }

    }

    public static final void unsubscribeFromTopic(String topic) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topic, "topic");
        String TAG2 = TAG;
        String str = TAG2 + " Firebase unsubscribeFromTopic ";
        AppLogger.logDebug(str, topic);
        try {
            FirebaseMessaging instance = FirebaseMessaging.getInstance();
            Task<Void> task = instance.unsubscribeFromTopic(topic);
            UnsubscribeTopicListener listener = new UnsubscribeTopicListener(topic);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } catch (Exception e2) {
            String str2 = TAG + " Firebase unsubscribeFromTopic  Exception ";
            String str3 = e2.getMessage();
            // The exception path writes two debug lines under one tag, the topic and then the
            // message.
            AppLogger.logDebug(str2, topic);
            AppLogger.logDebug(str2, str3);
        }
    }

    public static final void logEvent(String eventKey, String eventValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventKey, "eventKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventValue, "eventValue");
        Bundle bundle = new Bundle();
        bundle.putString("param", eventValue);
        App app = App.instance;
        String TAG2 = TAG;
        String str = TAG2 + " Firebase Event : " + eventKey;
        AppLogger.logDebug(str, eventValue);
    }

}
