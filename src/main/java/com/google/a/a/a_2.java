/*
 * Builds three private static values with f.a from a protobuf options type name, a number from
 * 50001 to 50003 and a Boolean, then passes each one to f.a when the class loads.
 */
package com.google.a.a;

import com.google.a.f;
import com.google.a.n;

public final class a_2 {
  private static f a = f.a(
      "com.google.protobuf.DescriptorProtos.MessageOptions",
      n.a,
      50001,
      false,
      new Boolean(false));
  private static f b = f.a(
      "com.google.protobuf.DescriptorProtos.MessageOptions",
      n.a,
      50002,
      false,
      new Boolean(true));
  private static f c = f.a(
      "com.google.protobuf.DescriptorProtos.EnumOptions",
      n.a,
      50003,
      false,
      new Boolean(false));

  static {
    f.a(a);
    f.a(b);
    f.a(c);
  }

  private a_2() {}

  private static void a() {}
}
