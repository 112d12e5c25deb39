/*
 * Declares no members of its own and only inherits MessageOrBuilder's read-only message accessors.
 */
package traceconfig;

import com.google.protobuf.MessageOrBuilder;

public interface TraceConfigOrBuilder
    extends
    MessageOrBuilder {

}
