/*
 * Resolves a wire number to an EmCmdId constant by delegating to EmCmdId.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class CmdIdEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmCmdId>
{
  public BleProbuf.EmCmdId findValueByNumber(int value)
  {
    return BleProbuf.EmCmdId.valueOf(value);
  }
}
