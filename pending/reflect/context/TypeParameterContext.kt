/*
 * Receiver-type context for a class descriptor with an optional type parameter container; its text
 * form prints the inherited type, then the descriptor.
 */
package reflect.context

import ci.w_2
import Lh.e_2
import ph.a_2

class TypeParameterContext(
    private val classDescriptor: a_2, receiverType: w_2,
    override val typeParameterContainer: e_2?, parent: TypeProvider?
) : ReceiverTypeContext(receiverType, parent), TypeParameterContainerProvider {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
