/*
 * Maps a wire number to its EmErrorCode constant through EmErrorCode.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class ErrorCodeEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmErrorCode>
{
  public BleProbuf.EmErrorCode findValueByNumber(int value)
  {
    return BleProbuf.EmErrorCode.valueOf(value);
  }
}
