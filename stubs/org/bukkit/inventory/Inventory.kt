// Stand-in for the Bukkit API.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.block.ShulkerBox
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryType
import org.bukkit.inventory.meta.*

class ItemStack(val type: Material) {
    // Even AIR gets meta here, while Bukkit gives AIR null meta.
    private var meta = if (type.name.endsWith("SHULKER_BOX")) BlockStateMeta(ShulkerBox()) else ItemMeta()

    // a copy each way: a stack changes only when its meta is set back
    var itemMeta: ItemMeta?
        get() = meta.copy()
        set(value) {
            // Null throws here, while Bukkit's setItemMeta(null) clears the meta.
            meta = value!!.copy()
        }

    fun isSimilar(stack: ItemStack?) = "$stack" == "$this"

    override fun toString() = "$type$meta"
}

class Inventory(val size: Int, val title: String = "") {
    private val items = arrayOfNulls<ItemStack>(size)
    val type = InventoryType.CHEST
    val contents get() = items.copyOf()

    fun getItem(index: Int) = items[index]

    fun setItem(index: Int, item: ItemStack?) {
        items[index] = item
    }

    fun clear() = items.fill(null)

    override fun toString() = items.indices.filter { items[it] != null }.joinToString(" ") { "$it=${items[it]}" }
}

class PlayerInventory {
    var itemInMainHand = ItemStack(Material.AIR)
        private set

    fun setItemInMainHand(item: ItemStack?) {
        itemInMainHand = item ?: ItemStack(Material.AIR)
    }
}

class InventoryView(val player: Player, val topInventory: Inventory) {
    val title get() = topInventory.title
}
