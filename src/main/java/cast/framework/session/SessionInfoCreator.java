/*
 * Rebuilds a SessionInfo from a Parcel written as tagged fields. It reads the object header to
 * learn where the object ends, then reads one field header at a time and dispatches on the field
 * id until it reaches that end. Fields absent from the parcel keep their defaults of null, false
 * or 0.0. Unknown ids are skipped, so they do not stop decoding.
 */
package cast.framework.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lib.google.android.gms.cast.LaunchOptions;
import lib.google.android.gms.cast.framework.media.MediaOptions;

public final class SessionInfoCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // end is the parcel position where this object's data stops.
    int end = FrameworkUtils.validateObjectHeader(parcel);
    String id = null;
    ArrayList<String> names = null;
    LaunchOptions launchOptions = null;
    MediaOptions mediaOptions = null;
    double number = 0.0;
    boolean flag4 = false;
    boolean flag6 = false;
    boolean flag8 = false;
    boolean flag10 = false;
    // Each pass consumes one field header plus that field's value, so the position moves forward
    // toward end.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch (0xffff & header) {
        case 2:
          id = FrameworkUtils.createString(parcel, header);
          continue;
        case 3:
          names = FrameworkUtils.createStringList(parcel, header);
          continue;
        case 4:
          flag4 = FrameworkUtils.readBoolean(parcel, header);
          continue;
        case 5:
          launchOptions = FrameworkUtils.createParcelable(parcel, header, LaunchOptions.CREATOR);
          continue;
        case 6:
          flag6 = FrameworkUtils.readBoolean(parcel, header);
          continue;
        case 7:
          mediaOptions = FrameworkUtils.createParcelable(parcel, header, MediaOptions.CREATOR);
          continue;
        case 8:
          flag8 = FrameworkUtils.readBoolean(parcel, header);
          continue;
        case 9:
          number = FrameworkUtils.readDouble(parcel, header);
          continue;
        case 10:
          flag10 = FrameworkUtils.readBoolean(parcel, header);
          continue;
        default:
          // Unknown field ids are skipped instead of causing a failure.
          FrameworkUtils.skipUnknownField(parcel, header);
          continue;
      }
    }
    // Confirms that reading finished exactly at end.
    FrameworkUtils.ensureAtEnd(parcel, end);
    // Arguments are passed in field-id order, 2 through 10.
    return new SessionInfo(id, names, flag4, launchOptions, flag6, mediaOptions, flag8, number, flag10);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    // Returns an array of the requested size with every slot null.
    return new SessionInfo[size];
  }
}
