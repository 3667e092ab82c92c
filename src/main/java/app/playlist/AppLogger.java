/*
 * Routes log messages to Logcat and appends them to a debug.txt file in the external logs folder,
 * which the media scanner then indexes. The message methods write to the file only when the Logcat
 * call reports more than zero bytes written, and a null message is ignored. logObject also expands
 * lists and hash maps into one log line per element or entry. Any failure while writing the file
 * is caught and reported to Logcat only.
 */
package app.playlist;

import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ralrorix.taala.android.singleton.App;

public final class AppLogger {
  /**
   * Logs the fixed text "default" at error level under tag.
   */
  public static final void logDefault(String tag) {
    logObject(tag, "default");
  }

  /**
   * Appends one line in the form "<date> [tag]:  message" followed by CRLF, creating the file on
   * first use.
   */
  public static final void writeLogToFile(String tag, String message) {
    try {
      File externalDir = MusicUtils.getExternalDir("/logs/");
      String absolutePath = externalDir.getAbsolutePath();
      File file = new File(absolutePath, "debug.txt");
      if (!file.exists()) {
        file.createNewFile();
      }
      FileWriter fileWriter = new FileWriter(file, true);
      BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
      Object[] args = new Object[3];
      Date time = Calendar.getInstance(Locale.getDefault()).getTime();
      // Style 3 is DateFormat.SHORT for both date and time, in the Canadian French locale whatever
      // the device locale is.
      String dateText = DateFormat.getDateTimeInstance(3, 3, Locale.CANADA_FRENCH).format(time);
      args[0] = dateText;
      args[1] = tag;
      args[2] = message;
      String format = String.format("<%1s> [%2s]:  %3s\r\n", Arrays.copyOf(args, 3));
      try {
        bufferedWriter.write(format);
      } finally {
        // Closing in finally flushes the buffered line and releases the file even when write
        // throws.
        bufferedWriter.close();
      }
      // The scan lets the updated file show up to apps that browse media storage.
      MediaScannerConnection.scanFile(App.instance, new String[]{file.toString()}, null,
          null);
    } catch (Exception e) {
      Log.e("LoggerManager", "Unable to log exception to file.");
    }
  }

  /**
   * Prints the stack trace to standard error, then appends the same trace to debug.txt.
   */
  public static final void logException(Throwable exception) {
    try {
      exception.printStackTrace();
      File externalDir = MusicUtils.getExternalDir("/logs/");
      String absolutePath = externalDir.getAbsolutePath();
      File file = new File(absolutePath, "debug.txt");
      if (!file.exists()) {
        file.createNewFile();
      }
      FileWriter fileWriter = new FileWriter(file, true);
      BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
      PrintWriter printWriter = new PrintWriter(bufferedWriter);
      exception.printStackTrace(printWriter);
      printWriter.close();
      MediaScannerConnection.scanFile(App.instance, new String[]{file.toString()}, null,
          null);
    } catch (Exception e) {
      // logError goes back to writeLogToFile, which on a second failure only writes to Logcat, so
      // this cannot recurse.
      logError("LoggerManager", "Unable to log exception to file.");
    }
  }

  public static final void logDebug(String tag, Object message) {
    if (message != null) {
      if (message instanceof String) {
        String text = (String) message;
        // Log.d returns the number of bytes written; the file copy is skipped when that is not
        // positive.
        if (Log.d(tag, text) <= 0) {
          return;
        }
        writeLogToFile(tag, text);
        return;
      }
      if (Log.d(tag, String.valueOf(message)) <= 0) {
        return;
      }
      writeLogToFile(tag, String.valueOf(message));
    }
  }

  /**
   * Same as logDebug.
   */
  public static final void log(String tag, Object message) {
    logDebug(tag, message);
  }

  /**
   * Same as logDebug, but at error level.
   */
  public static final void logError(String tag, Object message) {
    if (message != null) {
      if (message instanceof String) {
        String text = (String) message;
        if (Log.e(tag, text) <= 0) {
          return;
        }
        writeLogToFile(tag, text);
        return;
      }
      if (Log.e(tag, String.valueOf(message)) <= 0) {
        return;
      }
      writeLogToFile(tag, String.valueOf(message));
    }
  }

  /**
   * Writes only to Logcat, with the tag "METHOD_" plus method; nothing goes to the file.
   */
  public static final void logMethodError(String method, Object lineNo) {
    boolean isString = lineNo instanceof String;
    Log.e("METHOD_" + method, isString ? (String) lineNo : String.valueOf(lineNo));
  }

  public static final void logObject(String tag, Object message) {
    if (message != null) {
      if (message instanceof String) {
        String text = (String) message;
        if (Log.e(tag, text) <= 0) {
          return;
        }
        writeLogToFile(tag, text);
        return;
      } else if (message instanceof ArrayList) {
        ArrayList arrayList = (ArrayList) message;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
          if (Log.e(tag + ' ' + i, arrayList.get(i).toString()) > 0) {
            writeLogToFile(tag + ' ' + i, arrayList.get(i).toString());
          }
        }
        return;
      } else if (message instanceof HashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) message).entrySet()) {
          if (Log.e(entry.getKey().toString(), entry.getValue().toString()) > 0) {
            writeLogToFile(entry.getKey().toString(), entry.getValue().toString());
          }
        }
        return;
      } else if (Log.e(tag, String.valueOf(message)) <= 0) {
        return;
      } else {
        writeLogToFile(tag, String.valueOf(message));
      }
    }
  }
}
