/*
 * Exposes the logger's trace flag, and moves a group with its slots and anchors from one SlotWriter
 * to another. moveGroup opens space at the destination's current
 * position and copies the raw group and slot ranges. It then rebases parent indexes and data
 * anchors, transfers anchors, optionally removes the source group, and updates the node count and
 * mark state.
 * (findFilesInfo, which stood here too, is in services/marketplace/MarketplaceCategoryPayload.kt.)
 */
package io.ktor.util.logging

import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.locationOf
import org.slf4j.Logger

/**
 * Delegates to the SLF4J property to fulfil the expected platform declaration.
 */
actual fun Logger.isTraceEnabled(): Boolean {
    return this.isTraceEnabled
}

/**
 * Returns the anchors that now point into wrtr2; when sourceIsCurrent is true, the source group is
 * removed by navigating the writer rather than by raw index.
 */
fun moveGroup(
    writer: SlotWriter,
    group: Int,
    wrtr2: SlotWriter,
    sourceIsCurrent: Boolean,
    updateFromAndCurrentGroup: Boolean,
    removeSourceGroup: Boolean,
): List<GapAnchor> {
    // groupSize covers the group and all descendants, so a group at 4 with size 3 spans 4, 5 and
    // 6, and sourceEnd is 7.
    val size = writer.groupSize(group)
    val sourceEnd = group + size
    val dataStart = writer.dataIndex(group)
    val dataEnd = writer.dataIndex(sourceEnd)
    val dataSize = dataEnd - dataStart
    // The group info field keeps the mark and contains-mark flags in bits 26 and 27
    val containsMark = group >= 0 &&
        (writer.groups[writer.groupIndexToAddress(group) * 5 + 1] and 0xc000000) != 0
    // Destination space for groups and slots is opened before anything is copied.
    wrtr2.insertGroups(size)
    wrtr2.insertSlots(dataSize, wrtr2.currentGroup)

    // Move the source gaps behind the range being copied
    if (writer.groupGapStart < sourceEnd) writer.moveGroupGapTo(sourceEnd)
    if (writer.slotsGapStart < dataEnd) writer.moveSlotGapTo(dataEnd, sourceEnd)

    // Copy the groups, each group takes five ints
    val groups = wrtr2.groups
    val groupGapStart = wrtr2.currentGroup
    writer.groups.copyInto(groups, groupGapStart * 5, group * 5, sourceEnd * 5)
    val dstStart = wrtr2.currentSlot
    writer.slots.copyInto(wrtr2.slots, dstStart, dataStart, dataEnd)
    val parentIndex = wrtr2.parent
    // Only the root of the moved range takes the destination parent; descendants are rebased in
    // the loop below.
    groups[groupGapStart * 5 + 2] = parentIndex

    // Update the copied groups
    val anchorBase = groupGapStart - group
    val slotsGapLen = wrtr2.slotsGapLen
    val slotsCapacity = wrtr2.slots.size
    var anchorGap = wrtr2.slotsGapOwner
    val dataBase = dstStart - wrtr2.dataIndex(groupGapStart, groups)
    val groupsEnd = groupGapStart + size
    // Parent fields shift by anchorBase; moving group 10 to 3 gives -7, so a parent at 12 becomes
    // 5. Field 4 is recomputed as a data anchor against the destination gap.
    for (updateGroup in groupGapStart until groupsEnd) {
        if (updateGroup != groupGapStart) {
            groups[updateGroup * 5 + 2] += anchorBase
        }
        val dataAnchor = SlotWriter.dataIndexToDataAnchor(
            wrtr2.dataIndex(updateGroup, groups) + dataBase,
            if (anchorGap < updateGroup) 0 else wrtr2.slotsGapStart,
            slotsGapLen,
            slotsCapacity
        )
        groups[updateGroup * 5 + 4] = dataAnchor
        // anchorGap advances with the loop while it equals the current group, so slotsGapOwner
        // ends past the groups it covered.
        if (updateGroup == anchorGap) anchorGap++
    }
    wrtr2.slotsGapOwner = anchorGap

    // Move the anchors
    val moveAnchorStart = writer.anchors.locationOf(group, writer.size)
    val moveAnchorEnd = writer.anchors.locationOf(sourceEnd, writer.size)
    val movedAnchors =
        if (moveAnchorStart < moveAnchorEnd) {
            val sourceAnchors = writer.anchors
            val movedAnchorCount = moveAnchorEnd - moveAnchorStart
            val movedAnchors = ArrayList<GapAnchor>(movedAnchorCount)
            for (sourceIndex in moveAnchorStart until moveAnchorEnd) {
                val anchor = sourceAnchors[sourceIndex]
                // Anchor objects are moved, not copied: they are rebased and removed from the
                // source, so their holders follow the group into wrtr2.
                anchor.location += anchorBase
                movedAnchors.add(anchor)
            }
            val insertLocation = wrtr2.anchors.locationOf(wrtr2.currentGroup, wrtr2.size)
            wrtr2.anchors.addAll(insertLocation, movedAnchors)
            sourceAnchors.subList(moveAnchorStart, moveAnchorEnd).clear()
            movedAnchors
        } else emptyList()

    if (movedAnchors.isNotEmpty()) {
        val groupInfos = writer.sourceInformationMap
        val wrtr2GroupInfos = wrtr2.sourceInformationMap
        if (groupInfos != null && wrtr2GroupInfos != null) {
            for (index in 0 until movedAnchors.size) {
                val groupInfo = groupInfos[movedAnchors[index]]
                if (groupInfo != null) {
                    groupInfos.remove(movedAnchors[index])
                    wrtr2GroupInfos[movedAnchors[index]] = groupInfo
                }
            }
        }
    }

    // The destination parent's source information records the inserted group after the last of
    // its children that stand before it.
    val destinationParent = wrtr2.parent
    wrtr2.sourceInformationOf(parentIndex)?.let { parentInfo ->
        var predecessor = -1
        var child = destinationParent + 1
        val endGroup = wrtr2.currentGroup
        while (child < endGroup) {
            predecessor = child
            child += wrtr2.groupSize(child)
        }
        parentInfo.addGroupAfter(wrtr2, predecessor, endGroup)
    }

    // Without removal, anchorsRemoved is false and the source keeps its groups and slots.
    val anchorsRemoved = if (!removeSourceGroup) false
    else if (sourceIsCurrent) {
        val sourceParent = writer.parent(group, writer.groups)
        val needsImplicitParents = sourceParent >= 0
        if (needsImplicitParents) {
            // Enter the parent group before removing the moved group from it
            writer.startGroup()
            writer.advanceBy(sourceParent - writer.currentGroup)
            writer.startGroup()
        }
        writer.advanceBy(group - writer.currentGroup)
        val result = writer.removeGroup()
        if (needsImplicitParents) {
            writer.skipToGroupEnd()
            writer.endGroup()
            writer.skipToGroupEnd()
            writer.endGroup()
        }
        result
    } else {
        // Removes the groups by index, then their slots, attributing the slots to group - 1.
        val result = writer.removeGroups(group, size)
        writer.removeSlots(dataStart, dataSize, group - 1)
        result
    }

    // Moved anchors already left the source list, so any anchor found during removal is reported
    // as an error.
    if (anchorsRemoved) {
        composeImmediateRuntimeError("Unexpectedly removed anchors")
    }

    // A node group counts as one node, otherwise the group info holds its node count
    val movedGroupInfo = groups[groupGapStart * 5 + 1]
    wrtr2.nodeCount += if ((movedGroupInfo and 0x40000000) != 0) 1 else movedGroupInfo and 0x3ffffff

    // Leaves the cursor past the inserted range; inserting 3 groups at 5 sets currentGroup to 8.
    if (updateFromAndCurrentGroup) {
        wrtr2.currentGroup = groupsEnd
        wrtr2.currentSlot = dstStart + dataSize
    }
    // Propagates the moved root's mark flag up from the destination parent.
    if (containsMark)
        wrtr2.updateContainsMark(parentIndex)
    return movedAnchors
}
