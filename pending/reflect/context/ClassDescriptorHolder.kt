/*
 * Wraps a class descriptor as a type provider, deriving its type from that descriptor and basing
 * equality and hashing on the descriptor alone.
 */
package reflect.context

import ci.A_2
import ph.a_2

open class ClassDescriptorHolder(
    final override val classDescriptor: a_2, parent: ClassDescriptorHolder?,
) : TypeProvider, ClassDescriptorOwner {
    private val parentOrSelf: ClassDescriptorHolder = parent ?: this
    private val defaultClassDescriptor = classDescriptor

    /**
     * The type is recomputed from the descriptor on every read rather than cached.
     */
    override val type: A_2
        get() {
            return classDescriptor.o()
        }

    /**
     * Two holders are equal whenever their descriptors are equal, whatever their parents; any
     * object that is not a holder compares as unequal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}
