/*
 * Turns a DeviceInfo protobuf message into a byte array through one shared Transformer instance.
 * It sizes the array from the message, writes the message into it, and checks that the writer
 * filled it exactly.
 */
package cast.framework.session;

import lib.google.android.gms.internal.cast.CodedOutput;
import lib.google.android.gms.internal.cast.DeviceInfo;
import lib.google.android.gms.internal.cast.ProtoMessage;
import lib.google.android.transport.Transformer;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

public final class ProtoSerializer
  implements Transformer
{
  public static final Transformer instance = new ProtoSerializer();
  
  @Override
  public final Object apply(Object value)
  {
    // Any value other than DeviceInfo fails here with ClassCastException. A null passes the cast
    // and is then rejected by requireNonNull.
    ProtoMessage message = (DeviceInfo) value;
    Objects.requireNonNull(message);
    try
    {
      int size = message.getSerializedSize();
      byte[] bytes = new byte[size];
      // read only so that CodedOutput is initialised
      Logger logger = CodedOutput.logger;
      CodedOutput.ArrayEncoder output = new CodedOutput.ArrayEncoder(bytes, size);
      message.writeTo(output);
      // A nonzero remainder means writeTo produced fewer bytes than getSerializedSize promised.
      // For example, a size of 20 with 17 bytes written leaves 3, and the call throws.
      if (output.spaceLeft() == 0) {
        return bytes;
      }
      throw new IllegalStateException("Did not write as much data as expected.");
    }
    catch (IOException e)
    {
      String name = message.getClass().getName();
      // The capacity is only a starting size; the builder grows if the text is longer.
      StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 62 + 10);
      builder.append("Serializing ");
      builder.append(name);
      builder.append(" to a ");
      builder.append("byte array");
      builder.append(" threw an IOException (should never happen).");
      throw new RuntimeException(builder.toString(), e);
    }
  }
}
