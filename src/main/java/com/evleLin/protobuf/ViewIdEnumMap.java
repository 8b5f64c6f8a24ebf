/*
 * Resolves a wire number to an EmViewId constant through EmViewId.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class ViewIdEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmViewId>
{
  public BleProbuf.EmViewId findValueByNumber(int value)
  {
    return BleProbuf.EmViewId.valueOf(value);
  }
}
