/*
 * Declares no members; it only extends protobuf's MessageOrBuilder read interface.
 */
package proto.response;

import com.google.protobuf.MessageOrBuilder;

public interface ResponseGOrBuilder extends
        MessageOrBuilder {
}
