/*
 * Converts a wire number to an EmPlatformType constant by calling EmPlatformType.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class PlatformTypeEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmPlatformType>
{
  public BleProbuf.EmPlatformType findValueByNumber(int value)
  {
    return BleProbuf.EmPlatformType.valueOf(value);
  }
}
