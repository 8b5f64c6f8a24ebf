/*
 * Lets protobuf turn a wire number into an EmSwitchBackgroundOp constant by delegating to its
 * valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class SwitchBackgroundOpEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmSwitchBackgroundOp>
{
  public BleProbuf.EmSwitchBackgroundOp findValueByNumber(int value)
  {
    return BleProbuf.EmSwitchBackgroundOp.valueOf(value);
  }
}
