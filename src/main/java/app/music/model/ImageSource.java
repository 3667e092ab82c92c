package app.music.model;

/**
 * The last push-notification data message: FirebaseNotificationService copies the data map into
 * these fields, and the notification it then builds (and ImageLoadTask, for the picture) reads them.
 */
public class ImageSource {
    public static String title;
    public static String content;
    public static String link;
    public static String imageUrl;
    public static String channelId;
    public static String id;
    public static String msgId;
}
