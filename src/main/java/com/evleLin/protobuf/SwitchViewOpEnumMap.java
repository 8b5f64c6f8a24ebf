/*
 * Maps a wire number to its EmSwitchViewOp constant by calling EmSwitchViewOp.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class SwitchViewOpEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmSwitchViewOp>
{
  public BleProbuf.EmSwitchViewOp findValueByNumber(int value)
  {
    return BleProbuf.EmSwitchViewOp.valueOf(value);
  }
}
