/*
 * Builds the protobuf file descriptor for the Datadog tracing config at class load, from embedded
 * serialized data. The data is resolved against the status and validate descriptors. The message
 * descriptor and reflection accessor table are then derived from it. Custom options are re-parsed
 * once their extensions are registered.
 */
package tracev2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

public final class DatadogConfigProto {

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return datadogFileDescriptor;
  }

  public static Descriptors.FileDescriptor
      datadogFileDescriptor;

  public static final Descriptors.Descriptor
    datadogConfigDescriptor;

  public static final
    GeneratedMessageV3.FieldAccessorTable
      datadogFieldAccessorTable;

  static {
    // Serialized descriptor of envoy/config/trace/v2/datadog.proto
    String[] descriptorData = {
      "\n#envoy/config/trace/v2/datadog.proto\022\025"
      + "envoy.config.trace.v2\032\035udpa/annotations"
      + "/status.proto\032\027validate/validate.proto\""
      + "R\n\rDatadogConfig\022\"\n\021collector_cluster\030"
      + "\001 \001(\tB\007\372B\004r\002 \001\022\035\n\014service_name\030\002 \001(\tB\007\372"
      + "B\004r\002 \001B\203\001\n#io.envoyproxy.envoy.config.tr"
      + "ace.v2B\014DatadogProtoP\001ZDgithub.com/envo"
      + "yproxy/go-control-plane/envoy/config/tra"
      + "ce/v2;tracev2\272\200\310\321\006\002\020\001b\006proto3"
    };
    // Calling getDescriptor on each dependency forces its class to load, so its descriptor is
    // ready before this build resolves references to it.
    datadogFileDescriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new Descriptors.FileDescriptor[] {
            Status.getDescriptor(),
            Validate.getDescriptor(),
          });
    // Takes the first message type declared in the file. The accessor table below depends on this
    // index.
    datadogConfigDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Camel-case field names in field order. Reflection finds accessors through them, such as
    // getServiceName for "ServiceName".
    datadogFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
        datadogConfigDescriptor,
        new String[] { "CollectorCluster", "ServiceName", });
    // Re-parse the custom options now that their extensions are known
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(Status.fileStatus);
    registry.add(Validate.rules);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(datadogFileDescriptor, registry);
    Status.getDescriptor();
    Validate.getDescriptor();
  }
}
