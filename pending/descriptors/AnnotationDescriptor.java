/*
 * Describes an annotation by its named constant arguments, class id, type and source element, and
 * adds a static helper that finds the class id of the annotation's own class.
 */
package descriptors;

import checks.ErrorChecks;

import core.ClassDescriptor;
import core.SourceElement;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import org.jetbrains.annotations.NotNull;

import types.ModifierModel;

public interface AnnotationDescriptor {
    @NotNull
    Map<names.Name, constants.ConstantValue<?>> getAllValueArguments();

    public final class Utils2 {

        /**
         * Returns null when the annotation's class descriptor is absent or is an error class; only
         * a resolvable, non-error class yields a ClassId.
         */
        public static names.ClassId getAnnotationClassId(@NotNull AnnotationDescriptor annotation) {
            ClassDescriptor annotationClass = DescriptorUtilsKt.i(annotation);
            names.ClassId classId = null;
            if (annotationClass != null) {
                // Error classes yield no id.
                ClassDescriptor classDescriptor = ErrorChecks.isError(annotationClass) ? null : annotationClass;
                if (classDescriptor != null) {
                    classId = DescriptorUtilsKt.h(classDescriptor);
                }
            }

            return classId;
        }
    }

    names.ClassId getFqName();

    @NotNull
    ModifierModel getType();

    @NotNull
    SourceElement getSource();
}
