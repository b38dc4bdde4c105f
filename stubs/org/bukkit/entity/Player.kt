// Stand-in for the Bukkit API.
package org.bukkit.entity

import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.inventory.*

class Player(val server: Server) : CommandSender {
    val inventory = PlayerInventory()
    val permissions = mutableSetOf<String>()
    override val messages = mutableListOf<String>()
    var isSneaking = false
    var openInventory: InventoryView? = null

    override fun hasPermission(name: String) = name in permissions

    // No close event fires for the replaced view, unlike Bukkit.
    fun openInventory(inventory: Inventory) {
        openInventory = InventoryView(this, inventory)
    }

    fun closeInventory() {
        openInventory?.let { server.pluginManager.callEvent(InventoryCloseEvent(it)) }
        openInventory = null
    }
}
