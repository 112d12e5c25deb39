/*
 * Builds the protobuf file descriptor for the dynamic tracing config at class load, from embedded
 * serialized data. The data is resolved against the Struct, status and validate descriptors. The
 * message descriptor and reflection accessor table are then derived from it. Options that use
 * custom extensions are re-parsed after those extensions are registered.
 */
package tracev2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.StructProto;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

public final class DynamicOtProto {

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return dynamicOtFileDescriptor;
  }

  public static Descriptors.FileDescriptor
      dynamicOtFileDescriptor;

  public static final Descriptors.Descriptor
    dynamicOtConfigDescriptor;

  public static final
    GeneratedMessageV3.FieldAccessorTable
      dynamicOtFieldAccessorTable;

  static {
    // Serialized descriptor of envoy/config/trace/v2/dynamic_ot.proto
    String[] descriptorData = {
      "\n&envoy/config/trace/v2/dynamic_ot.proto\022"
      + "\025envoy.config.trace.v2\032\034google/protobuf"
      + "/struct.proto\032\035udpa/annotations/status."
      + "proto\032\027validate/validate.proto\"T\n\017Dynam"
      + "icOtConfig\022\030\n\007library\030\001 \001(\tB\007\372B\004r\002 \001\022\'"
      + "\n\006config\030\002 \001(\0132\027.google.protobuf.StructB"
      + "\205\001\n#io.envoyproxy.envoy.config.trace.v2B\016"
      + "DynamicOtProtoP\001ZDgithub.com/envoyprox"
      + "y/go-control-plane/envoy/config/trace/v2"
      + ";tracev2\272\200\310\321\006\002\020\001b\006proto3"
    };
    // Each dependency's getDescriptor call initializes that class first, so its descriptor is
    // ready when this build resolves imported types such as google.protobuf.Struct.
    dynamicOtFileDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData,
        new Descriptors.FileDescriptor[] {
          StructProto.getDescriptor(),
          Status.getDescriptor(),
          Validate.getDescriptor(),
        });
    dynamicOtConfigDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Names in field order. Reflection derives accessors from them, so "Config" maps to getConfig
    // and the matching builder methods.
    dynamicOtFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      dynamicOtConfigDescriptor,
      new String[] { "Library", "Config", });
    // Re-parse the custom options now that their extensions are known
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    // Only these two extensions are registered, so the update call below re-parses only the
    // options they define.
    registry.add(Status.fileStatus);
    registry.add(Validate.rules);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(dynamicOtFileDescriptor, registry);
    StructProto.getDescriptor();
    Status.getDescriptor();
    Validate.getDescriptor();
  }
}
