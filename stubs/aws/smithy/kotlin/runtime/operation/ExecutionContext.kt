// Stand-in for the runtime's per-call context: handed to every serializer, read by none here.
package aws.smithy.kotlin.runtime.operation

/**
 * Empty here, unlike the runtime's, which carries call attributes.
 */
class ExecutionContext
