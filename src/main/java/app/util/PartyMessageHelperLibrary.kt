/*
 * Holds two standalone static routines that share no state. measureLine lays out a line in two
 * passes. First it measures the children without weight against whatever main-axis space is still
 * free. It then splits the space left up to the target among the weighted children by weight, and
 * the policy arranges and places everything. resolveSerializer looks a type up in one of four
 * caches, picked by nullability and by whether the type has arguments. On a miss it falls back to
 * building a serializer from the registry and the argument serializers.
 */
package app.util

import app.rowcolumn.LineParentData
import app.rowcolumn.LinePolicy
import app.rowcolumn.LineWeights
import serial.SerializerCaches
import serial.SerializerLookup
import serial.TypeSerializer
import serial.builtins.NullableSerializers
import serial.internal.TypeClasses
import serial.modules.TypeRegistry
import kotlin.reflect.KClass
import kotlin.reflect.KType
import app.text.TextJoin

/**
 * Library code that R8 merged into PartyMessageHelper: a Compose row/column measuring pass
 * (measureLine) and a kotlinx.serialization serializer lookup (resolveSerializer). Neither compiles
 * against the served libraries' public API and no app code calls them, so this file stays out of
 * the build (named in the README).
 */
class PartyMessageHelperLibrary {
    companion object {
        /**
         * 按权重测量一行子项并摆放
         */
        @JvmStatic
        fun measureLine(
            policy: LinePolicy,
            mainAxisMin: kotlin.Int,
            crossAxisMin: kotlin.Int,
            mainAxisMax: kotlin.Int,
            crossAxisMax: kotlin.Int,
            arrangementSpacing: kotlin.Int,
            measureScope: LayoutMeasureScope,
            measurables: List<*>,
            placeables: Array<PictureCloseDialog?>,
            count: kotlin.Int
        ): BirthdayStepFragment {
            // Held as a Long so the gap total for the weighted children is multiplied without Int
            // overflow.
            val arrangementSpacingPx = arrangementSpacing.toLong()
            // Each child's measured main-axis size by index; both passes fill it and
            // arrangeMainAxis reads it.
            val childrenMainAxisSize = IntArray(count)
            var totalWeight = 0.0f
            var weightChildrenCount = 0
            var fixedSpace = 0
            var spaceAfterLastNoWeight = 0
            var crossAxisSpace = 0
            // First pass: weighted children only add to totalWeight and the count, while every
            // other child is measured and counted into fixedSpace and crossAxisSpace.
            for (index in 0 until count) {
                val child = measurables[index] as FlowMeasurable
                val weight = LineWeights.weight(LineWeights.parentData(child))
                if (weight > 0.0f) {
                    totalWeight += weight
                    weightChildrenCount++
                } else {
                    // Main-axis space still free after the earlier unweighted children and their
                    // gaps; it goes negative once they overflow.
                    val remaining = mainAxisMax - fixedSpace
                    var placeable = placeables[index]
                    // A placeable already in the array is reused instead of measuring the child
                    // again.
                    if (placeable == null) {
                        val maxMainAxis: kotlin.Int
                        // An unbounded line stays unbounded for the child; otherwise the child may
                        // take at most the free space, never less than 0.
                        if (mainAxisMax == Int.MAX_VALUE) {
                            maxMainAxis = Int.MAX_VALUE
                        } else {
                            maxMainAxis = if (remaining < 0) 0 else remaining
                        }
                        placeable = child.measure(policy.makeConstraints(0, maxMainAxis, crossAxisMax, false))
                    }
                    val mainSize = policy.mainAxisSize(placeable)
                    val crossSize = policy.crossAxisSize(placeable)
                    childrenMainAxisSize[index] = mainSize
                    // The gap after a child is the spacing capped by the space left after it. With
                    // mainAxisMax 100, spacing 8 and children of 40 and 55, the first child gets a
                    // gap of 8 (fixedSpace 48). The second gets 0, since 52 - 55 is clamped to 0,
                    // so fixedSpace ends at 103.
                    var left = remaining - mainSize
                    if (left < 0) {
                        left = 0
                    }
                    spaceAfterLastNoWeight = Math.min(arrangementSpacing, left)
                    fixedSpace += mainSize + spaceAfterLastNoWeight
                    crossAxisSpace = Math.max(crossAxisSpace, crossSize)
                    placeables[index] = placeable
                }
            }
            val weightedSpace: kotlin.Int
            if (weightChildrenCount == 0) {
                // With no weighted child, the gap after the last unweighted child would trail the
                // line, so it is taken back.
                fixedSpace -= spaceAfterLastNoWeight
                weightedSpace = 0
            } else {
                val targetSpace: kotlin.Int
                // Weighted children fill up to the maximum when the line is bounded, else only up
                // to the minimum.
                if (mainAxisMax != Int.MAX_VALUE) {
                    targetSpace = mainAxisMax
                } else {
                    targetSpace = mainAxisMin
                }
                // Gaps between weighted children only; the gaps after unweighted children are
                // already in fixedSpace.
                val arrangementSpacingTotal = arrangementSpacingPx * (weightChildrenCount - 1)
                val remainingToTarget = (targetSpace - fixedSpace - arrangementSpacingTotal).coerceAtLeast(0L)
                // Float space per unit of weight; remainingToTarget was clamped at 0, so this is
                // never negative.
                val weightUnitSpace = remainingToTarget / totalWeight
                // remainder ends as the rounding leftover: 100 over three weights of 1 gives 33.33
                // each, rounded to 33, leaving 1. Unweighted children add 0.
                var remainder = remainingToTarget
                for (index in 0 until count) {
                    val itemWeight = LineWeights.weight(LineWeights.parentData(measurables[index] as FlowMeasurable))
                    val weightedSize = weightUnitSpace * itemWeight
                    try {
                        remainder -= Math.round(weightedSize).toLong()
                    } catch (e: IllegalArgumentException) {
                        val builder = androidx.appcompat.widget.LabelledNumbersBuilder.start(
                            "This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/297974033 mainAxisMax ",
                            mainAxisMax, "mainAxisMin ", mainAxisMin, "targetSpace "
                        )
                        builder.append(targetSpace)
                        builder.append("arrangementSpacingPx ")
                        builder.append(arrangementSpacingPx)
                        builder.append("weightChildrenCount ")
                        builder.append(weightChildrenCount)
                        builder.append("fixedSpace ")
                        builder.append(fixedSpace)
                        TextJoin.appendLabeled(builder, "arrangementSpacingTotal ", arrangementSpacingTotal, "remainingToTarget ")
                        val text = builder.append(remainingToTarget).append("totalWeight ").append(totalWeight).append("weightUnitSpace ")
                            .append(weightUnitSpace).append("itemWeight ").append(itemWeight).append("weightedSize ").append(weightedSize)
                            .toString()
                        throw IllegalArgumentException(text).initCause(e)
                    }
                }
                // Second pass: only weighted children still have no placeable, so each one is
                // measured here with its share.
                var weightedChildrenSize = 0
                for (index in 0 until count) {
                    if (placeables[index] == null) {
                        val child = measurables[index] as FlowMeasurable
                        val parentData: LineParentData? = LineWeights.parentData(child)
                        val weight = LineWeights.weight(parentData)
                        // Guards the first pass's rule that every child without a positive weight
                        // was measured there.
                        if (!(weight > 0.0f)) {
                            throw IllegalStateException("All weights <= 0 should have placeables")
                        }
                        // Each weighted child takes one unit of the rounding leftover, toward
                        // zero, until it is used up. In the 100 example the first child gets 34
                        // and the others 33, summing to 100. A negative leftover shrinks children
                        // by one instead.
                        val remainderUnit = java.lang.Long.signum(remainder)
                        remainder -= remainderUnit.toLong()
                        val weightedSize = weightUnitSpace * weight
                        // Clamped so that a negative leftover cannot make a size below 0.
                        val childMainAxisSize = Math.max(0, Math.round(weightedSize) + remainderUnit)
                        val childConstraints: kotlin.Long
                        try {
                            // children that do not fill get no minimum main-axis size
                            val mainAxisMinConstraint: kotlin.Int = if (parentData != null && !parentData.fill) {
                                0
                            } else if (childMainAxisSize != Int.MAX_VALUE) {
                                childMainAxisSize
                            } else {
                                0
                            }
                            childConstraints = policy.makeConstraints(mainAxisMinConstraint, childMainAxisSize, crossAxisMax, true)
                        } catch (e: IllegalArgumentException) {
                            val builder = androidx.appcompat.widget.LabelledNumbersBuilder.start(
                                "This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/300280216 mainAxisMax ",
                                mainAxisMax, "mainAxisMin ", mainAxisMin, "targetSpace "
                            )
                            builder.append(targetSpace)
                            builder.append("arrangementSpacingPx ")
                            builder.append(arrangementSpacingPx)
                            builder.append("weightChildrenCount ")
                            builder.append(weightChildrenCount)
                            builder.append("fixedSpace ")
                            builder.append(fixedSpace)
                            TextJoin.appendLabeled(builder, "arrangementSpacingTotal ", arrangementSpacingTotal, "remainingToTarget ")
                            val text = builder.append(remainingToTarget).append("totalWeight ").append(totalWeight).append("weightUnitSpace ")
                                .append(weightUnitSpace).append("weight ").append(weight).append("weightedSize ").append(weightedSize)
                                .append("crossAxisDesiredSize nullremainderUnit ").append(remainderUnit)
                                .append("childMainAxisSize ").append(childMainAxisSize).toString()
                            throw IllegalArgumentException(text).initCause(e)
                        }
                        val placeable = child.measure(childConstraints)
                        val mainSize = policy.mainAxisSize(placeable)
                        val crossSize = policy.crossAxisSize(placeable)
                        childrenMainAxisSize[index] = mainSize
                        weightedChildrenSize += mainSize
                        crossAxisSpace = Math.max(crossAxisSpace, crossSize)
                        placeables[index] = placeable
                    }
                }
                // Weighted sizes plus the gaps between them, clamped between 0 and the main-axis
                // space left after fixedSpace.
                weightedSpace = (weightedChildrenSize + arrangementSpacingTotal).toInt().coerceIn(0, mainAxisMax - fixedSpace)
            }
            val totalMainAxis = fixedSpace + weightedSpace
            // The line is at least mainAxisMin and never negative. Its cross size is the largest
            // child cross size or crossAxisMin, whichever is larger.
            val mainAxisLayoutSize = Math.max(if (totalMainAxis < 0) 0 else totalMainAxis, mainAxisMin)
            val crossAxisLayoutSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0))
            // Positions start at 0, and arrangeMainAxis fills them from the child sizes and the
            // layout size.
            val mainAxisPositions = IntArray(count)
            for (index in 0 until count) {
                mainAxisPositions[index] = 0
            }
            policy.arrangeMainAxis(mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions, measureScope)
            // placeChildren builds the result from the measured placeables, the positions and the
            // two layout sizes.
            return policy.placeChildren(placeables, measureScope, mainAxisPositions, mainAxisLayoutSize, crossAxisLayoutSize)
        }

        /**
         * 查找类型对应的序列化器，找不到时返回 null
         */
        @JvmStatic
        fun resolveSerializer(registry: TypeRegistry, type: KType, strictLookup: kotlin.Boolean): TypeSerializer? {
            // Root class of the type; whether the type has arguments decides between the plain and
            // the parametrized caches.
            val rootClass: KClass<Any> = TypeClasses.classOf(type)
            val isNullable = type.isMarkedNullable
            // Every type argument must be concrete; a star projection throws with the whole type
            // in the message.
            val typeArguments: List<KType> = type.arguments.map {
                it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
            }
            val cachedSerializer: TypeSerializer?
            if (typeArguments.isEmpty()) {
                if (!isNullable) {
                    cachedSerializer = SerializerCaches.plainCache.get(rootClass)
                } else {
                    cachedSerializer = SerializerCaches.nullablePlainCache.get(rootClass)
                }
            } else {
                val result: Result<TypeSerializer?>
                if (!isNullable) {
                    result = SerializerCaches.parametrizedCache.get(rootClass, typeArguments)
                } else {
                    result = SerializerCaches.nullableParametrizedCache.get(rootClass, typeArguments)
                }
                // The parametrized caches return a Result. Under strictLookup a failed entry reads
                // as null and the lookup goes on to build a serializer; otherwise a failure ends
                // the lookup with null.
                if (strictLookup) {
                    cachedSerializer = result.getOrNull()
                } else {
                    if (result.exceptionOrNull() != null) {
                        return null
                    }
                    cachedSerializer = result.getOrNull()
                }
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }
            // On a cache miss, a type without arguments can only come from the registry's
            // contextual serializers.
            val serializer: TypeSerializer?
            if (typeArguments.isEmpty()) {
                serializer = registry.contextualSerializer(rootClass, emptyList())
            } else {
                // If any argument has no serializer, the whole lookup returns null.
                val argumentSerializers = SerializerLookup.serializersForArguments(registry, typeArguments, strictLookup)
                    ?: return null
                // The serializer SerializerLookup builds for the class and its arguments comes
                // first; the registry's contextual one is tried only when that is null.
                serializer = SerializerLookup.parametrizedSerializer(rootClass, typeArguments, argumentSerializers)
                    ?: registry.contextualSerializer(rootClass, argumentSerializers)
            }
            if (serializer != null) {
                // Freshly built serializers are wrapped for a nullable type; cache hits are
                // returned as they are.
                return if (isNullable) NullableSerializers.nullable(serializer) else serializer
            }
            return null
        }

    }
}
