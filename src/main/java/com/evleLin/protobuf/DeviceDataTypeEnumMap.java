/*
 * Converts a wire number to an EmDeviceDataType constant by calling EmDeviceDataType.valueOf.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Internal;

class DeviceDataTypeEnumMap
  implements Internal.EnumLiteMap<BleProbuf.EmDeviceDataType>
{
  public BleProbuf.EmDeviceDataType findValueByNumber(int value)
  {
    return BleProbuf.EmDeviceDataType.valueOf(value);
  }
}
