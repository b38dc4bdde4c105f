// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta

import org.bukkit.block.BlockState

open class ItemMeta {
    var displayName: String? = null

    open fun copy() = ItemMeta().also { it.displayName = displayName }

    override fun toString() = displayName?.let { " \"$it\"" } ?: ""
}

class BlockStateMeta(private var state: BlockState) : ItemMeta() {
    var blockState: BlockState
        get() = state.copy()
        set(value) {
            // Any state is accepted here, unlike Bukkit, which rejects mismatched types.
            state = value.copy()
        }

    override fun copy() = BlockStateMeta(state.copy()).also { it.displayName = displayName }

    override fun toString() = "${super.toString()} [$state]"
}
