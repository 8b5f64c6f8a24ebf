/*
 * Lets protobuf turn a wire number into an EmInitRespFieldFilter constant by delegating to its
 * valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class InitRespFieldFilterEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmInitRespFieldFilter>
{
  public BleProbuf.EmInitRespFieldFilter findValueByNumber(int value)
  {
    return BleProbuf.EmInitRespFieldFilter.valueOf(value);
  }
}
