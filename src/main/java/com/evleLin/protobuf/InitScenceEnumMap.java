/*
 * Resolves a wire number to an EmInitScence constant through EmInitScence.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class InitScenceEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmInitScence>
{
  public BleProbuf.EmInitScence findValueByNumber(int value)
  {
    return BleProbuf.EmInitScence.valueOf(value);
  }
}
