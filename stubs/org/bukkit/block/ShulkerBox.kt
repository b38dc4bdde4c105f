// Stand-in for the Bukkit API.
package org.bukkit.block

import org.bukkit.inventory.Inventory

interface BlockState {
    fun copy(): BlockState
}

class ShulkerBox : BlockState {
    val inventory = Inventory(27)

    override fun copy() = ShulkerBox().also { inventory.contents.forEachIndexed(it.inventory::setItem) }

    override fun toString() = "$inventory"
}
