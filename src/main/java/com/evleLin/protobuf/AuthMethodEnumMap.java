/*
 * Maps a protobuf wire number to its EmAuthMethod constant through EmAuthMethod.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class AuthMethodEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmAuthMethod>
{
  public BleProbuf.EmAuthMethod findValueByNumber(int value)
  {
    return BleProbuf.EmAuthMethod.valueOf(value);
  }
}
