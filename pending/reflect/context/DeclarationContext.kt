/*
 * Receiver-type context tied to one declaration descriptor that also exposes an optional type
 * parameter container; its text form shows only the descriptor.
 */
package reflect.context

import ci.w_2
import Lh.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.a_2

class DeclarationContext(
    val declarationDescriptor: a_2, receiverType: w_2, override val typeParameterContainer: e_2?,
    parent: TypeProvider?
) : ReceiverTypeContext(receiverType, parent), TypeParameterContainerProvider {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
