/*
 * Receives the protobuf file descriptor once the runtime has built it, and stores it in static
 * fields of BleProbuf together with each message type's descriptor and reflection table. The
 * runtime calls assignDescriptors; the method picks message types by position and pairs each with
 * its generated message and builder classes.
 */
package com.evleLin.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

// Binds each message type of the file descriptor to its field accessor table.
class DescriptorAssigner
  implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
  /**
   * Called by the protobuf runtime while it builds the file descriptor; returning null tells the
   * runtime that no extensions need registering.
   */
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
  {
    // Stored first, because every lookup below reaches the message types through
    // BleProbuf.getDescriptor().
    BleProbuf.descriptor = root;
    // Indices 0 to 11 follow the order in which the message types are declared in the file, so
    // inserting or reordering a message there shifts every index here; for example, index 3 must
    // stay AuthRequest.
    BleProbuf.baseRequestDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(0));
    // An empty name array gives BaseRequest a reflection table with no fields; BasePush below is
    // set up the same way.
    BleProbuf.baseRequestAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.baseRequestDescriptor, new String[0], BleProbuf.BaseRequest.class, BleProbuf.BaseRequest.Builder.class);
    BleProbuf.baseResponseDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(1));
    // Each name is a field's camel-case name, which the table uses to find the matching getters
    // and setters on the message and builder classes; the names follow the descriptor's field
    // order, so ErrCode pairs with the first field.
    BleProbuf.baseResponseAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.baseResponseDescriptor, new String[] { "ErrCode", "ErrMsg" }, BleProbuf.BaseResponse.class, BleProbuf.BaseResponse.Builder.class);
    BleProbuf.basePushDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(2));
    BleProbuf.basePushAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.basePushDescriptor, new String[0], BleProbuf.BasePush.class, BleProbuf.BasePush.Builder.class);
    BleProbuf.authRequestDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(3));
    BleProbuf.authRequestAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.authRequestDescriptor, new String[] { "BaseRequest", "Md5DeviceTypeAndDeviceId", "ProtoVersion", "AuthProto", "AuthMethod", "AesSign", "MacAddress", "TimeZone", "Language", "DeviceName" }, BleProbuf.AuthRequest.class, BleProbuf.AuthRequest.Builder.class);
    BleProbuf.authResponseDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(4));
    BleProbuf.authResponseAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.authResponseDescriptor, new String[] { "BaseResponse", "AesSessionKey" }, BleProbuf.AuthResponse.class, BleProbuf.AuthResponse.Builder.class);
    BleProbuf.initRequestDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(5));
    BleProbuf.initRequestAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.initRequestDescriptor, new String[] { "BaseRequest", "RespFieldFilter", "Challenge" }, BleProbuf.InitRequest.class, BleProbuf.InitRequest.Builder.class);
    BleProbuf.initResponseDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(6));
    // These thirteen names must line up one for one with InitResponse's fields in descriptor
    // order, and spellings such as ChalleangeAnswer must stay exactly as written so that the
    // accessor lookup finds the generated methods.
    BleProbuf.initResponseAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.initResponseDescriptor, new String[] { "BaseResponse", "UserIdHigh", "UserIdLow", "ChalleangeAnswer", "InitScence", "AutoSyncMaxDurationSecond", "UserNickName", "PlatformType", "Model", "Os", "Time", "TimeZone", "TimeString" }, BleProbuf.InitResponse.class, BleProbuf.InitResponse.Builder.class);
    BleProbuf.sendDataRequestDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(7));
    BleProbuf.sendDataRequestAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.sendDataRequestDescriptor, new String[] { "BaseRequest", "Data", "Type" }, BleProbuf.SendDataRequest.class, BleProbuf.SendDataRequest.Builder.class);
    BleProbuf.sendDataResponseDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(8));
    BleProbuf.sendDataResponseAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.sendDataResponseDescriptor, new String[] { "BaseResponse", "Data" }, BleProbuf.SendDataResponse.class, BleProbuf.SendDataResponse.Builder.class);
    BleProbuf.recvDataPushDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(9));
    BleProbuf.recvDataPushAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.recvDataPushDescriptor, new String[] { "BasePush", "Data", "Type" }, BleProbuf.RecvDataPush.class, BleProbuf.RecvDataPush.Builder.class);
    BleProbuf.switchViewPushDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(10));
    BleProbuf.switchViewPushAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.switchViewPushDescriptor, new String[] { "BasePush", "SwitchViewOp", "ViewId" }, BleProbuf.SwitchViewPush.class, BleProbuf.SwitchViewPush.Builder.class);
    BleProbuf.switchBackgroudPushDescriptor = (BleProbuf.getDescriptor().getMessageTypes().get(11));
    BleProbuf.switchBackgroudPushAccessorTable = new GeneratedMessage.FieldAccessorTable(BleProbuf.switchBackgroudPushDescriptor, new String[] { "BasePush", "SwitchBackgroundOp" }, BleProbuf.SwitchBackgroudPush.class, BleProbuf.SwitchBackgroudPush.Builder.class);
    return null;
  }
}
