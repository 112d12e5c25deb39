/*
 * Builds the protobuf file descriptor for the tracing service config at class load, from embedded
 * serialized data. The data is resolved against the gRPC service, status and validate descriptors.
 * The code then takes the first declared message type and builds its one-field reflection accessor
 * table. Custom options are re-parsed with the status and validate extensions registered.
 */
package tracev2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

import apicore.GrpcServiceProto;

public final class ServiceProto {

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return serviceFileDescriptor;
  }

  public static Descriptors.FileDescriptor
      serviceFileDescriptor;

  public static final Descriptors.Descriptor
    traceServiceConfigDescriptor;

  public static final
    GeneratedMessageV3.FieldAccessorTable
      serviceFieldAccessorTable;

  static {
    // Serialized descriptor of envoy/config/trace/v2/service.proto
    String[] descriptorData = {
      "\n#envoy/config/trace/v2/service.proto\022\025e"
      + "nvoy.config.trace.v2\032$envoy/api/v2/core"
      + "/grpc_service.proto\032\035udpa/annotations/st"
      + "atus.proto\032\027validate/validate.proto\"T\n\022T"
      + "raceServiceConfig\022>\n\014grpc_service\030\001 \001(\0132"
      + "\036.envoy.api.v2.core.GrpcServiceB\010\372B\005\212\001\002\020"
      + "\001B\203\001\n#io.envoyproxy.envoy.config.trace.v"
      + "2B\014ServiceProtoP\001ZDgithub.com/envoyprox"
      + "y/go-control-plane/envoy/config/trace/v2"
      + ";tracev2\272\200\310\321\006\002\020\001b\006proto3"
    };
    // Every file imported by the serialized data must be among these dependencies.
    // GrpcServiceProto supplies the referenced gRPC service message, and each getDescriptor call
    // initializes its class first.
    serviceFileDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData,
        new Descriptors.FileDescriptor[] {
          GrpcServiceProto.getDescriptor(),
          Status.getDescriptor(),
          Validate.getDescriptor(),
        });
    traceServiceConfigDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // A single name, so the table exposes one field. "GrpcService" maps to accessors such as
    // getGrpcService.
    serviceFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
        traceServiceConfigDescriptor,
        new String[] { "GrpcService", });
    // Re-parse the custom options now that their extensions are known
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(Status.fileStatus);
    registry.add(Validate.rules);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(serviceFileDescriptor, registry);
    // The results are discarded. These calls only make sure each dependency class has finished its
    // own static initialization.
    GrpcServiceProto.getDescriptor();
    Status.getDescriptor();
    Validate.getDescriptor();
  }
}
